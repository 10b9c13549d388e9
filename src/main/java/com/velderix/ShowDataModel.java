/*
 * holds one listed note's title, description and date; ShowPinLockActivity looks up the full note
 * by its date.
 */
package com.velderix;

public class ShowDataModel {
    private String title, description, date;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
