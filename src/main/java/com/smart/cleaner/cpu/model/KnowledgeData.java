/*
 * Supplies the knowledge list's six question-and-answer pairs, read from string resources in order
 * 1 to 6, plus a five-color palette for the numbered circles. The adapter passes zero-based item
 * indexes to pick a color.
 */
package com.smart.cleaner.cpu.model;

import android.graphics.Color;

import com.smart.cleaner.cpu.StringRes;
import com.smart.cleaner.util.ResourceUtil;

import java.util.LinkedList;
import java.util.List;

public class KnowledgeData {

    private static final String[] COLORS = new String[]{"#EBA34A", "#F3758B", "#5CA7EC", "#6ABF37", "#42CFCB"};

    public static List<KnowledgeItem> buildKnowledgeItems() {
        // A new list is built on each call, so callers may change it freely. Missing strings come
        // back from getStringOrEmpty rather than failing here.
        List<KnowledgeItem> list = new LinkedList<KnowledgeItem>();
        KnowledgeItem knowledgeItem = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_1), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_1));
        KnowledgeItem knowledgeItem2 = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_2), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_2));
        KnowledgeItem knowledgeItem3 = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_3), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_3));
        KnowledgeItem knowledgeItem4 = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_4), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_4));
        KnowledgeItem knowledgeItem5 = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_5), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_5));
        KnowledgeItem knowledgeItem6 = new KnowledgeItem(ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_q_6), ResourceUtil.getStringOrEmpty(StringRes.cpu_knowledge_a_6));
        list.add(knowledgeItem);
        list.add(knowledgeItem2);
        list.add(knowledgeItem3);
        list.add(knowledgeItem4);
        list.add(knowledgeItem5);
        list.add(knowledgeItem6);
        return list;
    }

    public static int getColorForIndex(int index) {
        // The index wraps modulo 5: index 0 and index 5 both give "#EBA34A". A negative index
        // gives a negative remainder and throws, but the adapter only passes position - 1 with
        // position > 0.
        return Color.parseColor(COLORS[index % 5]);
    }
}
