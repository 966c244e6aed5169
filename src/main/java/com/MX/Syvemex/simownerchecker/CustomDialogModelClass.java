/*
 * Holds three strings for a dialog (an image link, the dialog text and a button link), with a
 * getter and setter for each and no checks on their values.
 */
package com.MX.Syvemex.simownerchecker;

public class CustomDialogModelClass {
    String ImageLink;

    public String getImageLink() {
        return ImageLink;
    }

    public void setImageLink(String imageLink) {
        ImageLink = imageLink;
    }

    public String getDialogText() {
        return DialogText;
    }

    public void setDialogText(String dialogText) {
        DialogText = dialogText;
    }

    String DialogText;


    public String getButtonLink() {
        return ButtonLink;
    }

    public void setButtonLink(String buttonLink) {
        ButtonLink = buttonLink;
    }

    String ButtonLink;
    /**
     * Leaves all three fields null until the setters are called.
     */
    public CustomDialogModelClass() {
    }
    public CustomDialogModelClass(String imageLink, String dialogText, String buttonLink) {
        ImageLink = imageLink;
        DialogText = dialogText;
        ButtonLink=buttonLink;
    }
}
