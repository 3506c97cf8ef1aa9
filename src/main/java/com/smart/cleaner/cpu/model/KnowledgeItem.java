/*
 * Holds one question and its answer text as public, mutable fields.
 */
package com.smart.cleaner.cpu.model;

public class KnowledgeItem {

    public KnowledgeItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String question;
    public String answer;

}
