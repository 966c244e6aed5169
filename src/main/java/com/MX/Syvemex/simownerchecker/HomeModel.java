/*
 * Carries one entry of the home list: its label, type, optional toast and colours, and the fields
 * used when the entry opens a web page. HomeAdapter reads these through the getters to style its
 * button and to fill the dialog or intent a tap produces. No getter or setter checks its value, so
 * a null or malformed value reaches the adapter unchanged.
 */
package com.MX.Syvemex.simownerchecker;

public class HomeModel {
    String mainurl;
    /**
     * HomeAdapter compares this against "dialog", "buttons", "api" and "web", and a null value
     * leaves its button with no click action.
     */
    String type;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    String toast;

    /**
     * Toast comes first here, while ButtonsModel takes it last; the remaining twelve arguments
     * follow the same order in both constructors.
     */
    public HomeModel(String toast, String type, String name, String url, String external, String whatsapp, String script, String whatsappNumber, String script2, String script1, String mainurl, String backgroundcolor, String textcolor) {
        this.type = type;
        this.toast=toast;
        this.name = name;
        this.url = url;
        this.external = external;
        this.whatsapp = whatsapp;
        this.script = script;
        WhatsappNumber = whatsappNumber;
        this.script2 = script2;
        this.script1 = script1;
        this.mainurl=mainurl;
        this.backgroundcolor=backgroundcolor;
        this.textcolor=textcolor;
    }

    public String getBackgroundcolor() {

        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    /**
     * Each colour is either null, so the adapter skips it, or a string that Color.parseColor
     * accepts.
     */
    String backgroundcolor;
    String textcolor;

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }


    /**
     * Sets only mainurl and leaves every other field null, including type and name.
     */
    public HomeModel(String mainurl) {
        this.mainurl=mainurl;
    }

    public String getMainurl() {
        return mainurl;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    String name;
    String url;
    /**
     * Read only for "web" entries, where HomeAdapter compares it case-sensitively with "yes".
     */
    String external;
    String whatsapp;
    String script;
    String WhatsappNumber;
    String script2;
    String script1;

    /**
     * Leaves every field null until the setters fill them.
     */
    public HomeModel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getWhatsappNumber() {
        return WhatsappNumber;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        WhatsappNumber = whatsappNumber;
    }

    public String getScript2() {
        return script2;
    }

    public void setScript2(String script2) {
        this.script2 = script2;
    }

    public String getScript1() {
        return script1;
    }

    public void setScript1(String script1) {
        this.script1 = script1;
    }
}
