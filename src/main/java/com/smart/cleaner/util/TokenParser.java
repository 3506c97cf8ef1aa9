/*
 * Splits a configuration string in two passes. parseTokens scans the head, stores up to two
 * '+'-separated pieces in parts, and keeps everything from the stopping character onward in rest.
 * expandTokens is called next to break rest into plusItems, and after the first ',' into
 * commaItems. The stopping character stays at the start of rest and becomes the first plusItems
 * entry.
 */
package com.smart.cleaner.util;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 按 Token('+', ',', '/')拆分配置字符串.<br/>
 * 头部最多拆出两段放入 parts, 其余部分放入 rest, 再由 expandTokens 展开.
 */
public class TokenParser {
	
	public static final class SplitTokens {
		public List<String> plusItems;
		public List<String> commaItems;
		public String rest;
		public String[] parts;
	}
	
	/**
	 * 通过Token解析数据
	 * @param data 待解析的数据
	 * @param type 为7或8时','也结束头部扫描
	 * @return 解析结果
	 */
	public static SplitTokens parseTokens(String data, int type) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		
		SplitTokens result = new SplitTokens();
		
		// Holds at most two head pieces. The second '+' ends the scan, so strIndex is never above
		// 1 when a piece is written.
		String[] strs = new String[2];
		result.parts = strs;
		String rest = null;
		
		// 扫描头部
		StringBuilder builder = new StringBuilder();
		int strIndex = 0;
		final int dataLength = data.length();
		boolean scanHead = true;
		for (int i = 0; i < dataLength && scanHead; i++) {
			char ch = data.charAt(i);
			
			switch (ch) {
			case ',':
				if ((type != 7) && (type != 8)) {
					builder.append(ch);
					break;
				}
				// type为7或8时','与'/'一样结束头部
			case '/':
				rest = data.substring(i);
				strs[strIndex] = builder.toString();
				builder.delete(0, builder.length());
				strIndex++;
				scanHead = false;
				break;
				
			case '+':
				strs[strIndex] = builder.toString();
				builder.delete(0, builder.length());
				strIndex++;
				if (strIndex >= 2) {
					rest = data.substring(i);
					scanHead = false;
				}
				break;
			default:
				builder.append(ch);
				break;
			}
		}
		
		// No stopping character was found, so the unfinished piece is stored and rest stays null;
		// for example, "a+b" gives parts [a, b].
		if (scanHead) {
			strs[strIndex] = builder.toString();
			builder.delete(0, builder.length());
		}
		
		result.rest = rest;
		
		return result;
	}
	
	/**
	 * Trace for "a+b+c,d" with type 0: parseTokens gives parts [a, b] and rest "+c,d". This method
	 * then gives plusItems [+, c] and commaItems [",", d].
	 */
	public static SplitTokens expandTokens(SplitTokens tokens) {
		// With rest null or empty there is nothing to expand, and plusItems and commaItems stay
		// null.
		if ((tokens == null) || TextUtils.isEmpty(tokens.rest)) {
			return tokens;
		}
		
		String rest = tokens.rest;
		final int dataLength = rest.length();
		boolean hasCommas = false;
		StringBuilder builder = new StringBuilder();
		
		// 初始化表,加开头一个
		tokens.plusItems = new LinkedList<String>();
		tokens.plusItems.add(rest.substring(0, 1));
		
		for (int i = 1; i < dataLength; i++) {
			char ch = rest.charAt(i);
			switch (ch) {
			// Once a comma has been seen, every later piece goes to commaItems. A "," marker
			// follows each piece that a comma ends.
			case ',':
				if (hasCommas) {
					tokens.commaItems.add(builder.toString());
				} else {
					tokens.plusItems.add(builder.toString());
				}
				builder.delete(0, builder.length());
				hasCommas = true;
				
				if (tokens.commaItems == null) {
					tokens.commaItems = new LinkedList<String>();
				}
				tokens.commaItems.add(",");
				break;
			case '+':
				if (hasCommas) {
					tokens.commaItems.add(builder.toString());
				} else {
					tokens.plusItems.add(builder.toString());
				}
				builder.delete(0, builder.length());
				break;
			default:
				builder.append(ch);
				break;
			}
		}
		
		// An empty trailing piece is dropped here, while empty pieces between two separators are
		// kept.
		if (builder.length() > 0) {
			if (hasCommas) {
				tokens.commaItems.add(builder.toString());
			} else {
				tokens.plusItems.add(builder.toString());
			}
			builder.delete(0, builder.length());
		}
		
		// Clearing rest makes a second expandTokens call return the tokens unchanged.
		tokens.rest = null;
		
		return tokens;
	}
}
