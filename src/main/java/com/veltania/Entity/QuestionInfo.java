/*
 * Holds one multiple-choice question as Strings: a title, three answer options and the right
 * answers, each with a getter and setter.
 */
package com.veltania.Entity;

public class QuestionInfo {

    private String quesTitle;
    private String questAnswerA;
    private String questAnswerB;
    private String questAnswerC;
    /**
     * rightAnswers is free text; nothing here checks that it names one of the A, B or C options,
     * or that only one option is given.
     */
    private String rightAnswers;

    public String getQuesTitle() {
        return quesTitle;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public String getQuestAnswerA() {
        return questAnswerA;
    }

    public void setQuestAnswerA(String questAnswerA) {
        this.questAnswerA = questAnswerA;
    }

    public String getQuestAnswerB() {
        return questAnswerB;
    }

    public void setQuestAnswerB(String questAnswerB) {
        this.questAnswerB = questAnswerB;
    }

    public String getQuestAnswerC() {
        return questAnswerC;
    }

    public void setQuestAnswerC(String questAnswerC) {
        this.questAnswerC = questAnswerC;
    }

    public String getRightAnswers() {
        return rightAnswers;
    }

    public void setRightAnswers(String rightAnswers) {
        this.rightAnswers = rightAnswers;
    }
}
