/*
 * Converts text to pinyin one char at a time through pinyin4j, using a single shared format set
 * once in the private constructor. Each char takes only its first listed reading, with ü written
 * as v. Callers reach the one instance through getInstance.
 */
package com.pelmebex.quske.fragment;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：小写、不带声调，其它字符原样保留
 */
public class CharacterParser {
	private static final CharacterParser INSTANCE = new CharacterParser();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return INSTANCE;
	}

	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] pinyin;
			try {
				// pinyin4j returns null here for chars with no Chinese reading, such as digits or
				// '-'.
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 不带声调的格式不会出现这种组合
				throw new IllegalStateException(e);
			}
			// For a char with several readings only pinyin[0] is kept. Example: "吕李-2" becomes
			// "lv" + "li" + "-" + "2" = "lvli-2".
			buffer.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
		}
		return buffer.toString();
	}
}
