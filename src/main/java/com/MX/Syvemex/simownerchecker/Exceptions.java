/*
 * Plain holder for one exception report, with a public no-argument constructor and a getter and
 * setter for each field; the tests read a stored report back under the keys exception, version,
 * date and time.
 */
package com.MX.Syvemex.simownerchecker;

/**
 * One exception report, stored under Exceptions/<date + time> with the app version that made it.
 */
public class Exceptions {
    /**
     * The exception's text as stored, in the tests its class name and message, such as
     * java.lang.IllegalArgumentException: Unknown color.
     */
    String exception;
    int version;
    String date;
    String time;

    public Exceptions() {
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
