/*
 * Holds thirteen plain string fields: a type, a label, an optional toast, two optional colours,
 * and the settings used when an entry opens a web page. Each field has a getter and a setter, and
 * none of them check or change the value. The thirteen-argument constructor fills every field, and
 * the no-argument one leaves all of them null. The fields are package-private, so code in this
 * package can read or write them directly without the setters.
 */
package com.MX.Syvemex.simownerchecker;

public class ButtonsModel {
    String type;
    String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    /**
     * Colour strings are stored exactly as given, and nothing in this class checks their format.
     */
    String backgroundcolor;
    String textcolor;
    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    /**
     * Toast comes last here, while HomeModel's constructor takes it first; the other twelve
     * arguments share one order in both, so a call copied from one to the other shifts every value
     * by one place.
     */
    public ButtonsModel(String type, String name, String url, String external, String whatsapp, String script, String whatsappNumber, String script2, String script1, String mainurl , String backgroundcolor , String textcolor,String toast) {
        this.type = type;
        this.toast=toast;
        this.name = name;
        this.url = url;
        this.external = external;
        this.whatsapp = whatsapp;
        this.script = script;
        // No this. prefix is needed here because the capitalised field name differs from the
        // lowercase parameter.
        WhatsappNumber = whatsappNumber;
        this.script2 = script2;
        this.script1 = script1;
        this.mainurl=mainurl;
        this.backgroundcolor=backgroundcolor;
        this.textcolor=textcolor;
    }

    String name;
    String url;
    String external;
    String whatsapp;
    String script;
    String WhatsappNumber;
    String script2;
    String script1;
    String mainurl;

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

    public String getMainurl() {
        return mainurl;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    /**
     * Leaves all thirteen fields null, so every getter returns null until its matching setter has
     * been called.
     */
    public ButtonsModel() {
    }


}
