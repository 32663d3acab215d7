/*
 * Read-only holder that CalculatorPresenter.recognizeLabels fills in lists from the service's JSON
 * with Gson, which writes the private fields directly because there are no setters; a key the JSON
 * lacks leaves null or 0.
 */
package com.my.www.calculator.model.bean;

/**
 * A thing named on a picture: the recognition service gives its description and score; the local label table
 * gives its name, calories and level.
 */
public class LabelAnnotationsBean {
    private String description;
    private double score;
    private String name;
    private int calorie;
    private int level;

    public String getDescription() {
        return description;
    }

    public double getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getLevel() {
        return level;
    }
}
