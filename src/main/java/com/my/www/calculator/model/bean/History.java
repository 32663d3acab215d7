/*
 * Plain mutable holder of one saved calculation, an id with expression and answer strings, which
 * HistoryRepository inserts and loads through its DAO.
 */
package com.my.www.calculator.model.bean;

/**
 * One saved calculation: the expression typed and its answer.
 */
public class History {
    /**
     * Boxed so it can stay null on a History made with the no-argument constructor or given a null
     * id.
     */
    private Long id;
    private String expression;
    private String answer;

    public History() {
    }

    public History(Long id, String expression, String answer) {
        this.id = id;
        this.expression = expression;
        this.answer = answer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
