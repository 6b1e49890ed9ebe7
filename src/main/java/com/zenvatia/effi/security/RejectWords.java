/*
 * Screens free text against a fixed list of rejected strings that is built once, when the class
 * loads. A static initializer fills one shared list. Both public methods then walk that list in
 * insertion order and test the input with String.indexOf, which does a literal, case-sensitive
 * substring search. containRejectWords stops at the first entry it finds and reports false, or
 * reports true when it finds none. replaceWords keeps going, hands each found entry to
 * Utils.replace with a five-asterisk mask and feeds the result into the next test, so list order
 * decides which of two overlapping entries gets masked.
 */
package com.zenvatia.effi.security;

import com.zenvatia.effi.util.Utils;

import java.util.ArrayList;

/**
 * All members are static, so callers reach them through the class name. Nothing in this class
 * creates an instance.
 */
public class RejectWords {
	/**
	 * The one shared list of rejected strings. It is a raw ArrayList, so every read casts back to
	 * String. The null start value is replaced by the static block before any static method can
	 * run, because Java finishes class initialization first. After that, the methods shown only
	 * read the list and never add or remove entries.
	 */
	private static ArrayList rejectWords = null;

	
    // 금지어 목록 초기화
    static {
		// Built once per class loading. Entries are appended in source order, and that order is
		// the scan order of every method below, which matters for replaceWords. There are 928 add
		// calls, and some add the same string more than once, so the list holds fewer distinct
		// strings than calls.
		rejectWords = new ArrayList();
		// Each entry is matched as a plain substring, not as a whole word, so it also fires inside
		// a longer word or run of text. The Unicode escapes are resolved by the Java compiler, so
		// each entry holds the characters, not the backslash text.
		rejectWords.add("\uba54\uc77c\ub9c1\ud14c\uc2a4\ud2b806");
		rejectWords.add("\uc9f1\ud30c\uc77c");
		rejectWords.add("\ubabd\ub514\uc2a4\ud06c");
		rejectWords.add("\ub300\ucd9c");
		// A one-character entry rejects any text that contains that character anywhere. In
		// replaceWords the single character is handed to Utils.replace with the whole
		// five-asterisk mask, so the mask's length does not follow the entry's length.
		rejectWords.add("\u6027");
		rejectWords.add("\u5c3c\u5c3e\u5c4d\u767c\uf934\u99ac");
		rejectWords.add("\ud788\ub85c\ubf55");
		rejectWords.add("\ud6c4\uc7a5");
		rejectWords.add("\ud6c4\ubc30\uc704");
		rejectWords.add("\ud6c4\ub808\uc790\uc2dd");
		rejectWords.add("\ud6c4\ub7b4\ub4e4\ub144");
		rejectWords.add("\ud6c4\ub798\uc790\uc2dd");
		rejectWords.add("\ud6c4\ub798\uc790\uc2a5");
		rejectWords.add("\ud6c4\ub798");
		rejectWords.add("\ud654\ub0e5\ub144");
		rejectWords.add("\ud638\ube60");
		rejectWords.add("\ud638\ub974\uc790\uc2a5");
		rejectWords.add("\ud638\ub8e8\uc7a1\ub144");
		rejectWords.add("\ud638\ub85c\uc7a1\ub188");
		rejectWords.add("\ud638\ub85c\uc7a1\ub144");
		rejectWords.add("\ud638\ub85c\uc790\uc2dd");
		rejectWords.add("\ud638\ub85c\uc624\uc790\uc11d");
		rejectWords.add("\ud638\ub85c\uc314\uae30");
		rejectWords.add("\ud638\ub85c\uc0c8\ub07c");
		rejectWords.add("\ud5c8\ubc8c\ucc3d");
		rejectWords.add("\ud5c8\ubc8c");
		rejectWords.add("\ud574\ubcfc\uc624\ube60\ub9cc");
		rejectWords.add("\ud56d\ubb38");
		rejectWords.add("\ud565\uc544");
		rejectWords.add("\ud560\ud0c0");
		rejectWords.add("\ud544\ub85c\ud3f0");
		rejectWords.add("\ud3f0\ud305");
		rejectWords.add("\ud3f0\uc315");
		rejectWords.add("\ud3f0\uc139\uc2a4");
		rejectWords.add("\ud3f0\uc139");
		rejectWords.add("\ud3ec\ub974\ub178");
		rejectWords.add("\ud3ec\ub974x");
		rejectWords.add("\ud3ec\ub8e8\ub178");
		rejectWords.add("\ud3ec\ub8e8X");
		rejectWords.add("\ud398\ud2f0\uc2dc");
		rejectWords.add("\ud398\ud2f0\uc26c");
		rejectWords.add("\ud398\ub2c8\uc2a4");
		rejectWords.add("\ud380\uc0c9");
		rejectWords.add("\ud37d\ud050");
		rejectWords.add("\ud37d\uc720");
		rejectWords.add("\ud328\ud2f0\uc2dc");
		rejectWords.add("\ud328\ud2f0\uc26c");
		rejectWords.add("\ud328\ud2f0");
		rejectWords.add("\ud328\ub2c8\uc2a4");
		rejectWords.add("\ud30d\ud050");
		rejectWords.add("\ud138\uc0ac\uc9c4");
		rejectWords.add("\ud070\uc887");
		rejectWords.add("\ucf69\uae4c\uae30");
		rejectWords.add("\ucf69\uae4c");
		rejectWords.add("\ucf5c\uceec");
		rejectWords.add("\ucf5c\uac78");
		rejectWords.add("\ucf58\ub3d4");
		rejectWords.add("\ucef4\uc315");
		rejectWords.add("\ucef4\uc139");
		rejectWords.add("\ucef4\uc0c9");
		rejectWords.add("\ucef4\uc385");
		rejectWords.add("\ucee4\uc5c4\uc138\uc5d1");
		rejectWords.add("\ucd39\ub144");
		rejectWords.add("\ucd39\ub140");
		rejectWords.add("\uccd0\uba39\uc5b4");
		rejectWords.add("\uccd0\uba39");
		rejectWords.add("\uccb4\uc704");
		rejectWords.add("\ucc98\ub140\ub9c9");
		rejectWords.add("\ucc75\ub144");
		rejectWords.add("\ucc3d\ubd80");
		rejectWords.add("\ucc3d\ub144");
		rejectWords.add("\ucc3d\ub140\ucd0c");
		rejectWords.add("\ucc3d\ub140");
		rejectWords.add("\ucc10\ub530");
		rejectWords.add("\uc9c4\ub530");
		rejectWords.add("\uc9c0\ubbf8");
		rejectWords.add("\uc9c0\ub8f0");
		rejectWords.add("\uc9c0\ub864");
		rejectWords.add("\uc9c0\ub7f4");
		rejectWords.add("\uc9c0\ub784");
		// This is the same string as the entry just above. For containRejectWords the repeat
		// changes nothing, because the first copy has already returned false. In replaceWords the
		// second copy is tested after the first has been handled, so once that match has been
		// masked the repeat finds nothing and skips the replace call.
		rejectWords.add("\uc9c0\ub784");
		rejectWords.add("\uc990\uc139");
		rejectWords.add("\uc990\uc0c9");
		rejectWords.add("\uc950\ubcf4\uc9c0");
		rejectWords.add("\uc950\ubbf8");
		rejectWords.add("\uc950\ub7f4");
		rejectWords.add("\uc950\ub784");
		rejectWords.add("\uc8e4\ub9cc\ud55c\uc0c9\uae30");
		rejectWords.add("\uc8e4\ub098");
		rejectWords.add("\uc88c\uc9c0");
		rejectWords.add("\uc887\ubc25");
		rejectWords.add("\uc887\ub3c4");
		rejectWords.add("\uc887\ub300\uac00\ub9ac");
		rejectWords.add("\uc887\ub098");
		rejectWords.add("\uc887\uae4c");
		rejectWords.add("\uc887\uac19\uc740\ub144");
		rejectWords.add("\uc887\uac19\uc740");
		// Where one entry begins another, the longer forms are added first, as with the two
		// entries above and this one. For entries ABC, AB and A in that order, text ABCD matches
		// ABC, and that match is masked before the shorter forms are tried. If A came first, its
		// mask would split ABCD and the longer entries would no longer match, leaving BC in the
		// output.
		rejectWords.add("\uc887");
		rejectWords.add("\uc886\ube68\uc774");
		rejectWords.add("\uc886\ubc25");
		rejectWords.add("\uc886\ub3c4");
		rejectWords.add("\uc886\ub098");
		rejectWords.add("\uc886\uae4c");
		rejectWords.add("\uc886\uadc0\ub450");
		rejectWords.add("\uc886\uac19\uc740\ub144");
		rejectWords.add("\uc886\uac19\uc740");
		// This is another one-character entry that ends a run of longer forms sharing its first
		// character. containRejectWords would give the same answer without those longer forms,
		// since any text holding one of them also holds this character. They only change what
		// replaceWords masks.
		rejectWords.add("\uc886");
		rejectWords.add("\uc885\ub188");
		rejectWords.add("\uc885\ub144");
		rejectWords.add("\uc883\ubc25");
		rejectWords.add("\uc883\ub3c4");
		rejectWords.add("\uc883\ub098");
		rejectWords.add("\uc883\uae4c");
		rejectWords.add("\uc883\uac19\uc740\ub144");
		rejectWords.add("\uc883\uac19\uc740");
		rejectWords.add("\uc883");
		rejectWords.add("\uc881\ubc25");
		rejectWords.add("\uc874\ubb3c");
		rejectWords.add("\uc874\ub9cc\uc544");
		rejectWords.add("\uc874\ub9cc");
		rejectWords.add("\uc874\ub098");
		rejectWords.add("\uc871\uae4c");
		rejectWords.add("\uc871\uac19");
		rejectWords.add("\uc870\uc838");
		rejectWords.add("\uc870\uc637\uae4c");
		rejectWords.add("\uc870\uc637");
		rejectWords.add("\uc870\uc624\uc637");
		rejectWords.add("\uc870\uc13c\uc9d5");
		rejectWords.add("\uc870\uc090\ub9ac");
		rejectWords.add("\uc870\ube91\uc774");
		rejectWords.add("\uc870\ube60\uc9c0\uac8c");
		rejectWords.add("\uc870\ubc25");
		rejectWords.add("\uc870\ub610");
		rejectWords.add("\uc870\uae5f");
		rejectWords.add("\uc870\uae4c\ud2bc");
		rejectWords.add("\uc870\uae4c");
		rejectWords.add("\uc870\uac74\ub9cc\ub0a8");
		rejectWords.add("\uc870\uac1c\ub098\ube68\uc5b4");
		rejectWords.add("\uc870\uac00\ud2bc\ub144");
		rejectWords.add("\uc870\uac00\ud2bc");
		rejectWords.add("\uc870\uc63a");
		rejectWords.add("\uc816\uc5c8");
		rejectWords.add("\uc816\ubc25\uc0c8\uadc0");
		rejectWords.add("\uc816\ubc25");
		rejectWords.add("\uc816\ub3c4");
		rejectWords.add("\uc816\ub098");
		rejectWords.add("\uc816\uaf2d\uc9c0");
		rejectWords.add("\uc816\uae4c");
		rejectWords.add("\uc816\uac19\uc740");
		rejectWords.add("\uc816\uc774\ub2e4");
		rejectWords.add("\uc816\uae4c");
		rejectWords.add("\uc816");
		rejectWords.add("\uc813\ubc25");
		rejectWords.add("\uc813\ub3c4");
		rejectWords.add("\uc813\ub354");
		rejectWords.add("\uc813\ub098");
		rejectWords.add("\uc813\uae4c");
		rejectWords.add("\uc813\uac19\uc740");
		rejectWords.add("\uc813");
		rejectWords.add("\uc811\ubc25");
		rejectWords.add("\uc800\ub144");
		rejectWords.add("\uc800\uae4c");
		rejectWords.add("\uc7a6\uc774");
		rejectWords.add("\uc7a1\ub188");
		rejectWords.add("\uc7a1\ub144");
		rejectWords.add("\uc7a0\uc9c0");
		rejectWords.add("\uc790\uc9c0");
		rejectWords.add("\uc790\uc950");
		rejectWords.add("\uc790\uc704");
		rejectWords.add("\uc790\uc544\uc9c0");
		// This entry and the next few share their first character and differ in the characters
		// after it. Those are written as escapes or as the plain ASCII l, I, 1 or !. indexOf
		// compares exact characters, so each look-alike spelling is caught only by an entry that
		// spells it that way.
		rejectWords.add("\uc790\u3148\u3163");
		rejectWords.add("\uc790\u3148l");
		rejectWords.add("\uc790\u3148I");
		rejectWords.add("\uc790\u31481");
		rejectWords.add("\uc790\u3148!");
		rejectWords.add("\uc790x");
		rejectWords.add("\uc790g");
		rejectWords.add("\uc774\ub144");
		rejectWords.add("\uc74c\ubd80");
		rejectWords.add("\uc721\uc2dc\ub784");
		rejectWords.add("\uc721\ubd09");
		rejectWords.add("\uc6d0\uc870\ud558\uc790");
		rejectWords.add("\uc6d0\uc870\ub140");
		rejectWords.add("\uc6d0\uc870\uad50\uc81c");
		rejectWords.add("\uc6d0\uc870\uad50");
		// The dot is literal, because indexOf does no pattern matching. This entry matches only
		// text with a real dot at that spot, and the undotted spelling has its own entry further
		// up.
		rejectWords.add("\uc6d0.\uad50");
		rejectWords.add("\uc655\ubcf4\uc9c0");
		rejectWords.add("\uc655\uc8f3");
		rejectWords.add("\uc637\ubc97\uae30\uae30");
		rejectWords.add("\uc62c\uac00\uc2b4");
		rejectWords.add("\uc624\uc785\uc9c8");
		rejectWords.add("\uc624\uc785");
		rejectWords.add("\uc624\ub974\uac00\uc998");
		rejectWords.add("\uc624\ub974\uac00\uc90c");
		rejectWords.add("\uc624\ub974\uac00\uc2b4");
		rejectWords.add("\uc624\ub7f4");
		rejectWords.add("\uc624\ub784");
		rejectWords.add("\uc618\ubcd1");
		rejectWords.add("\uc5ff\ucc98\uba39\uc5b4");
		rejectWords.add("\uc5ff\ucc98\uac70\uba38");
		rejectWords.add("\uc5ff\uba39\uc5b4");
		rejectWords.add("\uc5fc\ubcd1");
		rejectWords.add("\uc5e0\ubcd1");
		rejectWords.add("\uc5d0\ube44\uc539");
		rejectWords.add("\uc5d0\ube44");
		rejectWords.add("\uc5d0\ubbf8");
		rejectWords.add("\uc5d0\ubb34");
		rejectWords.add("\uc5d0\ub85c");
		rejectWords.add("\uc5c4\ucc3d");
		rejectWords.add("\uc591\uc544\uce58");
		rejectWords.add("\uc591\ub144");
		rejectWords.add("\uc591\uac08\ubcf4");
		rejectWords.add("\uc57c\ud654");
		rejectWords.add("\uc57c\uc124");
		rejectWords.add("\uc57c\ub9c8");
		rejectWords.add("\uc57c\ub9ac");
		rejectWords.add("\uc57c\ub824");
		rejectWords.add("\uc57c\ub3d9");
		rejectWords.add("\uc57c\uac9c");
		rejectWords.add("\uc560\uc790\ub9e4");
		rejectWords.add("\uc560\uc790");
		rejectWords.add("\uc560\ube44");
		rejectWords.add("\uc560\ubbf8\uc539");
		rejectWords.add("\uc560\ubbf8");
		rejectWords.add("\uc560\ubbc0");
		rejectWords.add("\uc560\ubb34");
		rejectWords.add("\uc560\ub110");
		rejectWords.add("\uc544\uad74\ucc3d");
		rejectWords.add("\uc544\uad6c\ucc3d");
		rejectWords.add("\uc544\uad6c\ub9ac");
		rejectWords.add("\uc544\uac08\ucc3d");
		rejectWords.add("\uc544\uac00\ub9ac");
		rejectWords.add("\uc539\ud560\uc0c8\ub07c");
		rejectWords.add("\uc539\ud560\ub144");
		rejectWords.add("\uc539\ud560");
		rejectWords.add("\uc539\ud314\ub2a0");
		rejectWords.add("\uc539\ud314\ub188");
		rejectWords.add("\uc539\ud314\ub144");
		rejectWords.add("\uc539\ud30c\ub1ec");
		rejectWords.add("\uc539\ud241");
		rejectWords.add("\uc539\ud0f1\uc774");
		rejectWords.add("\uc539\ud0f1");
		rejectWords.add("\uc539\ucc3d\ub144");
		rejectWords.add("\uc539\ucc3d");
		rejectWords.add("\uc539\uc9c8");
		rejectWords.add("\uc539\uc790\uc9c0");
		rejectWords.add("\uc539\uc790\uc2dd");
		rejectWords.add("\uc539\uc774\ub2e4");
		rejectWords.add("\uc539\uc744\ub0d4");
		rejectWords.add("\uc539\uc5f0");
		rejectWords.add("\uc539\uc54c\ub2a0");
		rejectWords.add("\uc539\uc54c\ub1ec");
		rejectWords.add("\uc539\uc54c\ub188");
		rejectWords.add("\uc539\uc54c\ub144");
		rejectWords.add("\uc539\uc314\ub4e4");
		rejectWords.add("\uc539\uc314\ub07c");
		rejectWords.add("\uc539\uc314\uae84");
		rejectWords.add("\uc539\uc250\ud0a4");
		rejectWords.add("\uc539\uc250");
		rejectWords.add("\uc539\uc170");
		rejectWords.add("\uc539\uc139\ud0a4");
		rejectWords.add("\uc539\uc139\ub144");
		rejectWords.add("\uc539\uc138\ud0a4");
		rejectWords.add("\uc539\uc138\uc57c");
		rejectWords.add("\uc539\uc138\uae30\uc57c");
		rejectWords.add("\uc539\uc0dd\uc54c");
		rejectWords.add("\uc539\uc0dd");
		rejectWords.add("\uc539\uc0c8\ub07c");
		rejectWords.add("\uc539\uc0c8");
		rejectWords.add("\uc539\ube68\uc544");
		rejectWords.add("\uc539\ube68\ub144");
		rejectWords.add("\uc539\ubcf4\uc9c0");
		rejectWords.add("\uc539\ubc1c\ub188");
		rejectWords.add("\uc539\ubb3c");
		rejectWords.add("\uc539\ub188");
		rejectWords.add("\uc539\ub144");
		rejectWords.add("\uc539\uad6c\uba4d");
		rejectWords.add("\uc539\uad6c\ub155");
		rejectWords.add("\uc5391\uc138");
		// Dotted spellings need their own entries because the dots are compared literally. Text
		// that uses a dash or a space in their place matches none of them.
		rejectWords.add("\uc539.\uc0c8.\ub07c");
		rejectWords.add("\uc539.\ub144.\ub4e4");
		rejectWords.add("\uc539\ud314\ub144");
		rejectWords.add("\uc528\ud314\ub1ec");
		rejectWords.add("\uc528\ud314\ub188");
		rejectWords.add("\uc528\ud314\ub144");
		rejectWords.add("\uc528\ud314");
		rejectWords.add("\uc528\ud30d");
		rejectWords.add("\uc528\ud30c");
		rejectWords.add("\uc528\uc559\ub144");
		rejectWords.add("\uc528\ube68\ub144");
		rejectWords.add("\uc528\ube68");
		rejectWords.add("\uc528\ube61");
		rejectWords.add("\uc528\ube14");
		rejectWords.add("\uc528\ubda4\ub108\uba38\uc138\uae30");
		rejectWords.add("\uc528\ubd88\uc54c\ub144");
		rejectWords.add("\uc528\ubd88\uc54c");
		rejectWords.add("\uc528\ubd88\ub118");
		rejectWords.add("\uc528\ubd88");
		rejectWords.add("\uc528\ubd80\ub7f4");
		rejectWords.add("\uc528\ubd80\ub784\ub1ec");
		rejectWords.add("\uc528\ubd80\ub784\ub144");
		rejectWords.add("\uc528\ubd80\ub784");
		rejectWords.add("\uc528\ubd09\uc0c8\ub07c");
		rejectWords.add("\uc528\ubd09");
		rejectWords.add("\uc528\ubcfc\ub2a0");
		rejectWords.add("\uc528\ubcfc\ub188");
		rejectWords.add("\uc528\ubcfc\ub144");
		rejectWords.add("\uc528\ubcfc\ub118");
		rejectWords.add("\uc528\ubcf4\ub784");
		rejectWords.add("\uc528\ubca8\uc138\uae84");
		rejectWords.add("\uc528\ubca8\ub2a0");
		rejectWords.add("\uc528\ubca8\ub188");
		rejectWords.add("\uc528\ubca8\ub144");
		rejectWords.add("\uc528\ubca8\ub118");
		rejectWords.add("\uc528\ubca8");
		rejectWords.add("\uc528\ubc8c\uc138\ub07c");
		rejectWords.add("\uc528\ubc8c\uc0c8\ub07c");
		rejectWords.add("\uc528\ubc8c\ub144");
		rejectWords.add("\uc528\ubc8c");
		rejectWords.add("\uc528\ubc84\ub7f4\ub188");
		rejectWords.add("\uc528\ubc84\ub7f4\ub144");
		rejectWords.add("\uc528\ubc84\ub7f4");
		rejectWords.add("\uc528\ubc38\ub2a0");
		rejectWords.add("\uc528\ubc38\ub188");
		rejectWords.add("\uc528\ubc38\ub118");
		rejectWords.add("\uc528\ubc29\uc250");
		rejectWords.add("\uc528\ubc29\uc138");
		rejectWords.add("\uc528\ubc29\uc0c8\ub07c");
		rejectWords.add("\uc528\ubc29\uc0c8");
		rejectWords.add("\uc528\ubc29\ub144");
		rejectWords.add("\uc528\ubc1c\uc2a4\ud0a4");
		rejectWords.add("\uc528\ubc1c\uc0c8\ub07c");
		rejectWords.add("\uc528\ubc1c\ub214\uc544");
		rejectWords.add("\uc528\ubc1c\ub188\uc544");
		rejectWords.add("\uc528\ubc1c\ub144");
		rejectWords.add("\uc528\ubc1c");
		rejectWords.add("\uc528\ubc14");
		rejectWords.add("\uc528\ub385");
		rejectWords.add("\uc528\ub315");
		rejectWords.add("\uc528\ubea0\ub144");
		rejectWords.add("\uc528\ubdcd");
		// A semicolon, comma or apostrophe inside an entry is also compared as is. Each separator
		// spelling is therefore caught only by an entry that contains that exact separator.
		rejectWords.add("\uc528;\ubc1c");
		rejectWords.add("\uc5281\ubc1c1\ub144\ub4e4\uc544");
		rejectWords.add("\uc5281\ubc1c");
		// The two trailing commas are part of the entry. It matches only when both commas follow
		// in the text, so text ending just before them is not caught by this entry.
		rejectWords.add("\uc528.\ud314,\ub144,,");
		rejectWords.add("\uc528.\ubc1c\ub2a0");
		rejectWords.add("\uc528,\ubc1c\ub118");
		rejectWords.add("\uc528,\ubc1c,\uc5f0");
		rejectWords.add("\uc528'\ubc1c");
		rejectWords.add("\uc528\ubc1c\ub144");
		rejectWords.add("\uc50c\ud314\ub144");
		rejectWords.add("\uc50c\ubed8\ub144");
		rejectWords.add("\uc50c\ud31b\ub1ec");
		rejectWords.add("\uc50c\ubc8c\ub1ec");
		rejectWords.add("\uc50c\ubc8c\ub144");
		rejectWords.add("\uc50c\ubc1c\ub828\uc774");
		rejectWords.add("\uc50c\ubc1c\ub144");
		rejectWords.add("\uc50c\ubc1c");
		rejectWords.add("\uc4f0\ud314");
		rejectWords.add("\uc4f0\ud30d");
		rejectWords.add("\uc4f0\ud30c");
		rejectWords.add("\uc4f0\uc73c\ubc1c");
		rejectWords.add("\uc4f0\ube14");
		rejectWords.add("\uc4f0\ubd88");
		rejectWords.add("\uc4f0\ubd09");
		rejectWords.add("\uc4f0\ubcb5\uc138\ub07c");
		rejectWords.add("\uc4f0\ubc8c\ub214");
		rejectWords.add("\uc4f0\ubc8c\ub188");
		rejectWords.add("\uc4f0\ubc8c");
		rejectWords.add("\uc4f0\ubc84");
		rejectWords.add("\uc4f0\ubc29\uc138\ub07c");
		rejectWords.add("\uc4f0\ubc29\uc0c8\ub07c");
		rejectWords.add("\uc4f0\ubc1c\uc315\ub07c");
		rejectWords.add("\uc4f0\ubc1c\ub188");
		rejectWords.add("\uc4f0\ubc1c");
		rejectWords.add("\uc4f0\ubc14");
		rejectWords.add("\uc4b8\ud384");
		rejectWords.add("\uc4b8\ud30d");
		rejectWords.add("\uc4b8\ud30c");
		rejectWords.add("\uc464\uc154\uc904\uaed8");
		rejectWords.add("\uc464\uc3a0\ubc15\ub294\ub2e4");
		rejectWords.add("\uc384\uc5d1\uc2a4");
		rejectWords.add("\uc368\ubc84\ub7f4");
		rejectWords.add("\uc345\ub188");
		rejectWords.add("\uc345\ub144");
		rejectWords.add("\uc345\ub140\uc5b8");
		rejectWords.add("\uc345");
		rejectWords.add("\uc315\uc4f0");
		rejectWords.add("\uc314\ub091");
		rejectWords.add("\uc30d\ub1ec");
		rejectWords.add("\uc30d\ub188");
		rejectWords.add("\uc30d\ub144");
		rejectWords.add("\uc30d\ub140\uc5b8");
		rejectWords.add("\uc30d\ub118");
		rejectWords.add("\uc30d\ub108\uc5c4");
		rejectWords.add("\uc2f8\uac08\ud1b5");
		rejectWords.add("\uc2ef\ud314");
		rejectWords.add("\uc2ef;\ud314");
		rejectWords.add("\uc2ef1\ud314");
		rejectWords.add("\uc2ed\ud314\ub188\uc544");
		rejectWords.add("\uc2ed\ud314\ub144");
		rejectWords.add("\uc2ed\ud0f1\uc774");
		rejectWords.add("\uc2ed\ucc3d");
		rejectWords.add("\uc2ed\uc1fc\ud0a4");
		rejectWords.add("\uc2ed\uc139\ud0a4");
		rejectWords.add("\uc2ed\uc138\ud0a4");
		rejectWords.add("\uc2ed\uc138\uae30");
		rejectWords.add("\uc2ed\uc0c8\uc57c");
		rejectWords.add("\uc2ed\uc0c8\ub07c");
		rejectWords.add("\uc2ed\uc0c8");
		rejectWords.add("\uc2ed\ubcf4\uc9c0");
		rejectWords.add("\uc2ed\ub531");
		rejectWords.add("\uc2ed\ub144\uc544");
		rejectWords.add("\uc2ed\uad6c\ub155");
		rejectWords.add("\uc2dc\ud384");
		rejectWords.add("\uc2dc\ud314");
		rejectWords.add("\uc2dc\ud30c");
		rejectWords.add("\uc2dc\ud0a4");
		rejectWords.add("\uc2dc\ube14\ub118\ub4e4");
		rejectWords.add("\uc2dc\ubd95\ub144");
		rejectWords.add("\uc2dc\ubd88\uc54c\ub144");
		rejectWords.add("\uc2dc\ubd88");
		rejectWords.add("\uc2dc\ubcfc\ub144");
		rejectWords.add("\uc2dc\ubc8c\uc138\ub07c");
		rejectWords.add("\uc2dc\ubc8c\uc0c8\ub07c");
		rejectWords.add("\uc2dc\ubc8c\ub144");
		rejectWords.add("\uc2dc\ubc8c\ub118");
		rejectWords.add("\uc2dc\ubc8c");
		rejectWords.add("\uc2dc\ubc29\uc138\uc57c");
		rejectWords.add("\uc2dc\ubc29\ub144");
		rejectWords.add("\uc2dc\ubc1c\uc5b4");
		rejectWords.add("\uc2dc\ubc1c\uc0c8\ub07c");
		rejectWords.add("\uc2dc\ubc1c\ub984");
		rejectWords.add("\uc2dc\ubc1c\ub188\uc544");
		rejectWords.add("\uc2dc\ubc1c\ub188");
		rejectWords.add("\uc2dc\ubc1c\ub144\uc544");
		rejectWords.add("\uc2dc\ubc1c\ub118");
		rejectWords.add("\uc2dc\ubc1c");
		rejectWords.add("\uc2dc\ubc14\uc54c\ub144");
		rejectWords.add("\uc2dc\ubc14\ub77c\ub9c8");
		rejectWords.add("\uc2dc\ub315");
		rejectWords.add("\uc2dc\ub07c");
		rejectWords.add("\uc2dc1\ubc1c");
		rejectWords.add("\uc2b5\ud0f1\uc774");
		rejectWords.add("\uc2a4\uc640\ud551");
		rejectWords.add("\uc2a4\ubc8c\ub188");
		rejectWords.add("\uc2a4\ubc8c\ub144\uc544");
		rejectWords.add("\uc2a4\ubc1c\ub144");
		rejectWords.add("\uc2a4\ubc1c\ub140\ub098");
		rejectWords.add("\uc27d\ud161\uc544");
		rejectWords.add("\uc27d\ubc1c\uc0c8\uc57c");
		rejectWords.add("\uc27d\uc218\u3154");
		rejectWords.add("\uc27d\uc218\u3150");
		rejectWords.add("\uc26c\ud48d");
		rejectWords.add("\uc26c\ud401");
		rejectWords.add("\uc26c\ud314");
		rejectWords.add("\uc26c\ud30c");
		rejectWords.add("\uc26c\ubd88\ub118\uc544");
		rejectWords.add("\uc26c\ubc8c\ub1ec");
		rejectWords.add("\uc26c\ubc8c\ub144");
		rejectWords.add("\uc26c\ubc8c");
		rejectWords.add("\uc26c\ubc1c\uc5d1\uc2a4");
		rejectWords.add("\uc26c\ubc1c\uc0c8\uc57c");
		rejectWords.add("\uc251");
		rejectWords.add("\uc250\ub07c");
		rejectWords.add("\uc250\ub00c");
		rejectWords.add("\uc20f\uc790\uc9c0");
		rejectWords.add("\uc139\uc4f0");
		rejectWords.add("\uc139\uc464");
		rejectWords.add("\uc139\uc2a4");
		rejectWords.add("\uc139\uc218");
		rejectWords.add("\uc139\uc18c\ub9ac");
		rejectWords.add("\uc139\ub140");
		rejectWords.add("\uc139s");
		rejectWords.add("\uc138\ud0a4");
		rejectWords.add("\uc138\ud034");
		rejectWords.add("\uc138\uc5d1\uc2a4");
		rejectWords.add("\uc138\ub07c");
		rejectWords.add("\uc138\uae84");
		rejectWords.add("\uc131\ubc29");
		rejectWords.add("\uc131\uae30\uad6c");
		rejectWords.add("\uc131\uae30");
		rejectWords.add("\uc131\uad50");
		rejectWords.add("\uc0f9\ub144");
		rejectWords.add("\uc0c9\uc2a4");
		rejectWords.add("\uc0c9\ub140");
		rejectWords.add("\uc0c9\ub07c");
		rejectWords.add("\uc0c9\ub048\ud55c");
		rejectWords.add("\uc0c9\uae84");
		rejectWords.add("\uc0c9\uae30");
		rejectWords.add("\uc0c8\ud0a4");
		rejectWords.add("\uc0c8\uceac");
		rejectWords.add("\uc0c8\ub07c");
		rejectWords.add("\uc0c8\uae84");
		rejectWords.add("\uc0c8;\ub07c");
		rejectWords.add("\uc0c81\ub07c");
		rejectWords.add("\uc0c8/\ub07c");
		rejectWords.add("\uc0c8//\ub07c\uc57c");
		// This repeats a string added a few entries earlier. As with the other repeats, it adds
		// one more indexOf per call without changing the answer of containRejectWords.
		rejectWords.add("\uc0c8\uae84");
		rejectWords.add("\uc0c1\ub188");
		rejectWords.add("\uc0c1\ub178\ubb34");
		rejectWords.add("\uc0c1\ub144");
		rejectWords.add("\uc0ac\uae4c\uc2dc");
		rejectWords.add("\ubfb0\ud050");
		rejectWords.add("\ubf55");
		rejectWords.add("\ubf40\ud050");
		rejectWords.add("\ubf40\ucc0c");
		rejectWords.add("\ubf40\uc9c0");
		rejectWords.add("\ubf40\uc624\uc9c0");
		rejectWords.add("\ubf40\uc0ac");
		rejectWords.add("\ubf40\ub974\ub178");
		rejectWords.add("\ubf40\uac1c");
		rejectWords.add("\ubed1\ud050");
		rejectWords.add("\ubed1\uaebc");
		rejectWords.add("\ubed0\ud050");
		rejectWords.add("\ubed0\uc9c0");
		rejectWords.add("\ube68\uc790");
		rejectWords.add("\ube68\uc5b4");
		rejectWords.add("\ube68\uc544\uc918");
		rejectWords.add("\ube68\uc544\uc904\uaed8");
		rejectWords.add("\ube68\uc544\uc904\uae4c");
		rejectWords.add("\ube68\uc544\ubd10");
		rejectWords.add("\ube68\uc544\ub77c");
		rejectWords.add("\ube68\uc544");
		rejectWords.add("\ube68\uad6c\uc640\ub77c");
		rejectWords.add("\ube60\ud050");
		rejectWords.add("\ube60\ub7ec");
		rejectWords.add("\ube60\ub77c\uc8fc\uae4c");
		rejectWords.add("\ube60\ub77c\uc8e0");
		rejectWords.add("\ube60\ub77c\ubc14");
		rejectWords.add("\ube60\ub77c\ub77c");
		rejectWords.add("\ube60\ub77c");
		rejectWords.add("\ube60\uad74\uc774");
		rejectWords.add("\ube60\uad74");
		rejectWords.add("\ube60\uad6c\ub9ac");
		rejectWords.add("\ube60\uad6c\ub9ac");
		rejectWords.add("\ube59\uc2e0");
		rejectWords.add("\ube59\uc2dc");
		rejectWords.add("\ube59.\uc2e0");
		rejectWords.add("\ube48\uc2e0");
		rejectWords.add("\ube44\uc789\uc2e0");
		rejectWords.add("\ube14\ub798\uc9c0\uc5b4");
		rejectWords.add("\ube0c\uc9c0");
		rejectWords.add("\ube0c\ub784");
		rejectWords.add("\ube05\uc2e0");
		rejectWords.add("\ube05");
		rejectWords.add("\ubde9\uc2e0");
		rejectWords.add("\ubd95\uc2e0");
		rejectWords.add("\ubd95\uc0bc");
		// This short entry also occurs inside longer entries added earlier in the list. Because
		// those come first, replaceWords masks the longer form whole when it is present, and this
		// entry acts only on what remains.
		rejectWords.add("\ubd88\uc54c");
		rejectWords.add("\ubd80\ub784");
		rejectWords.add("\ubd64\uc9c0");
		rejectWords.add("\ubcf4\uc9d3\ubb3c");
		rejectWords.add("\ubcf4\uc9d3");
		rejectWords.add("\ubcf4\uc9c0\ud138");
		rejectWords.add("\ubcf4\uc9c0\uc539\ub124");
		rejectWords.add("\ubcf4\uc9c0\uc539");
		rejectWords.add("\ubcf4\uc9c0\ube68\uc544");
		rejectWords.add("\ubcf4\uc9c0\ubb3c");
		rejectWords.add("\ubcf4\uc9c0\uae54\uc544");
		rejectWords.add("\ubcf4\uc9c0\uae54\ub144");
		rejectWords.add("\ubcf4\uc9c0\uad6c\uba4d");
		rejectWords.add("\ubcf4\uc9c0\uad6c\ub155");
		rejectWords.add("\ubcf4\uc9c0\uad6c\ub141");
		rejectWords.add("\ubcf4\uc9c0");
		rejectWords.add("\ubcf4\uc950");
		rejectWords.add("\ubcf4\uc6b0\uc9c0");
		rejectWords.add("\ubcf4\uc624\uc9c0");
		rejectWords.add("\ubcf4\u3148\u3163");
		rejectWords.add("\ubcf4\u3148l");
		rejectWords.add("\ubcf4\u3148I");
		rejectWords.add("\ubcf4\u31481");
		rejectWords.add("\ubcf4\u3148!");
		rejectWords.add("\ubcf4\u3148");
		rejectWords.add("\ubcf4x");
		rejectWords.add("\ubcf4G");
		rejectWords.add("\ubcf4\uc9c0\uad6c\ub155");
		rejectWords.add("\ubcf4\uc9c0");
		rejectWords.add("\ubcd1\uc2e0");
		rejectWords.add("\ubcd1\uc2dc\ub098");
		rejectWords.add("\ubcd1\uc270");
		rejectWords.add("\ubcd11\uc2e0");
		rejectWords.add("\ubcc0\ud0dc");
		rejectWords.add("\ubcc0\uc139");
		rejectWords.add("\ubcc0/\ud0dc");
		rejectWords.add("\ubcbc\uc5c9\uc2e0");
		rejectWords.add("\ubc97\uac78");
		rejectWords.add("\ubc88\uc315");
		rejectWords.add("\ubc88\uc139");
		rejectWords.add("\ubc88\uc385");
		rejectWords.add("\ubc84\uc9c0");
		rejectWords.add("\ubc84\uc5b4\uc9c0");
		rejectWords.add("\ubc84\ub7ec\uc9c0");
		rejectWords.add("\ubc45\uc2e0");
		rejectWords.add("\ubc1c\uc815");
		rejectWords.add("\ubc15\ud050");
		rejectWords.add("\ubc11\uad6c\uba4d");
		rejectWords.add("\ubbf8\ud2f4\ub144");
		rejectWords.add("\ubbf8\uce5c\uc0c8\ub07c");
		rejectWords.add("\ubbf8\uce5c\ub188\uc544");
		rejectWords.add("\ubbf8\uce5c\ub188");
		rejectWords.add("\ubbf8\uce5c\ub144\uc544");
		rejectWords.add("\ubbf8\uce5c\ub144");
		rejectWords.add("\ubbf8\uce5c\uac1c\ubcf4\uc9c0\uac19\uc740\ub144");
		rejectWords.add("\ubbf8\uc774\uce5c\ub144\uc544");
		rejectWords.add("\ubbf8\ub9b0\ub144");
		rejectWords.add("\ubbf8\ub144\uc539");
		// This long entry has dots between every character. It matches only that exact dotted
		// sequence, so it adds nothing when the undotted pieces are present, and those pieces are
		// caught by their own shorter entries.
		rejectWords.add("\ubbf8.\uce5c.\uac1c.\uc7a1.\ub144.\uc774\ub124");
		rejectWords.add("\ubb58\ubd10\uc27d\ubc1c\uc0c8\uc57c");
		rejectWords.add("\ubb38\ub514");
		rejectWords.add("\ubb38\ub465");
		rejectWords.add("\ubab8\ucea0");
		rejectWords.add("\ubaa9\ub530");
		rejectWords.add("\ub9e4\ucd98");
		rejectWords.add("\ub9d0\ubcf4\uc9c0");
		rejectWords.add("\ub9cc\uc838\uc918");
		rejectWords.add("\ub9c8\uc57d");
		rejectWords.add("\ub771");
		rejectWords.add("\ub760\ube14");
		rejectWords.add("\ub760\ubc29\uc138");
		rejectWords.add("\ub760\ubc1c");
		rejectWords.add("\ub618\ucd94\uc0c8\ub07c");
		rejectWords.add("\ub610\ub77c\uc774");
		rejectWords.add("\ub5a1\uce58\uae30");
		rejectWords.add("\ub538\ub538\uc774");
		rejectWords.add("\ub538\ub530\ub9ac");
		rejectWords.add("\ub538\uad6c");
		rejectWords.add("\ub530\uba39\uace0");
		rejectWords.add("\ub514\uc9c8\ub798");
		rejectWords.add("\ub514\uc9c4\ub2e4");
		rejectWords.add("\ub514\uc838\ub77c");
		rejectWords.add("\ub514\uc838");
		rejectWords.add("\ub4f1\uc2e0");
		rejectWords.add("\ub4f1\uc270\uc544");
		rejectWords.add("\ub4f1;\uc270");
		rejectWords.add("\ub4f11\uc270");
		rejectWords.add("\ub4b7\uce58\uae30");
		rejectWords.add("\ub4a4\uc9c8");
		rejectWords.add("\ub4a4\uc9c4\ub2e4");
		rejectWords.add("\ub488\uc9c4\ub2e4");
		rejectWords.add("\ub488\uc8e0\ub77c");
		rejectWords.add("\ub488\uc838\ub77c");
		rejectWords.add("\ub488\uc838");
		rejectWords.add("\ub418\uc838\ub77c");
		rejectWords.add("\ub370\uc9c8\ub798");
		rejectWords.add("\ub370\uc838");
		rejectWords.add("\ub300\uc8fc\ub77c");
		rejectWords.add("\ub300\ub9c8\ucd08");
		rejectWords.add("\ub300\uac08\ud1b5");
		rejectWords.add("\ub300\uac08\ube61");
		rejectWords.add("\ub2e4\ub9ac\ubc8c\ub824");
		rejectWords.add("\ub2dd\uae30\ubbf8");
		rejectWords.add("\ub2dd\uae30\ub9ac\uc870\ub610");
		rejectWords.add("\ub2dd\uae30\ub9ac");
		rejectWords.add("\ub2d8\uc774\ub7f4");
		rejectWords.add("\ub2c8\uc8fc\uac00\ub9ac");
		rejectWords.add("\ub2c8\uc5e0");
		rejectWords.add("\ub2c8\uc5d0\ubbf8");
		rejectWords.add("\ub2c8\uc5b4\ubbf8");
		rejectWords.add("\ub2c8\uc560\ube44");
		rejectWords.add("\ub2c8\uc560\ubbf8");
		rejectWords.add("\ub2c8\ubfe1");
		rejectWords.add("\ub2c8\ubf55");
		rejectWords.add("\ub2c8\ubbf8\ub7f4");
		rejectWords.add("\ub2c8\ubbf8\ub784");
		rejectWords.add("\ub2c8\ubbf8");
		rejectWords.add("\ub2c8\uba54\ub784");
		rejectWords.add("\ub2c8\uae30\ubbf8");
		rejectWords.add("\ub2c8\ubbdc");
		rejectWords.add("\ub2c8\uc5d0\ube44");
		rejectWords.add("\ub2c8\uc5d0\ubbf8");
		rejectWords.add("\ub2c8\uc560\ube44");
		rejectWords.add("\ub2c8\uc560\ubbf8");
		rejectWords.add("\ub2ac\ubbf8");
		rejectWords.add("\ub2ac\ubbdc");
		rejectWords.add("\ub2ac;1\ubbf8");
		rejectWords.add("\ub2ac//\ubbf8");
		rejectWords.add("\ub290\uadf8\uc5c4\ub9c8");
		rejectWords.add("\ub268\uc774\ub7f4");
		rejectWords.add("\ub258\ubbf8");
		rejectWords.add("\ub204\ub4dc");
		rejectWords.add("\ub204\ub450");
		// One character again, and it also ends many longer entries above. Text containing any of
		// those longer forms is rejected no later than when this entry is reached, though the
		// earlier entries are found first in scan order.
		rejectWords.add("\ub1ec");
		rejectWords.add("\ub178\ud32c\ud2f0");
		rejectWords.add("\ub178\ud32c");
		rejectWords.add("\ub178\ube0c\ub77c");
		rejectWords.add("\ub0c4\ube44\ucc22\uc5b4");
		rejectWords.add("\ub098\uccb4");
		rejectWords.add("\ub048\ud32c\ud2f0");
		rejectWords.add("\uaf3d\ub0d0");
		rejectWords.add("\uaf34\ud1b5\uc0c8\ub07c");
		rejectWords.add("\uaf34\ud1b5");
		rejectWords.add("\uaf34\ub9b0\ub2e4");
		rejectWords.add("\uaf34\ub9ac\ub294");
		rejectWords.add("\uaf34\ub9ac\ub124");
		rejectWords.add("\uaf34\ub824");
		rejectWords.add("\uaf2c\ucd94");
		rejectWords.add("\uae5d\uc0ac\uc9c0");
		rejectWords.add("\uadfc\uce5c\uc0c1\uac04");
		rejectWords.add("\uadfc\uce5c");
		rejectWords.add("\uadf8\uc9a4\uc0c8\ub07c");
		rejectWords.add("\uadf8\uc9a4\uc0c8\ub07c");
		rejectWords.add("\uad6c\ub158");
		rejectWords.add("\uad6c\ub155");
		rejectWords.add("\uace0\ud658");
		rejectWords.add("\uace0\uc790\uc0c8\ub07c");
		rejectWords.add("\uace0\uc790\ub188");
		rejectWords.add("\uace0\uc790");
		rejectWords.add("\uacc4\uc9d1\ub144");
		rejectWords.add("\uac8c\uc138\ub9ac");
		rejectWords.add("\uac8c\uc0c9\uac38");
		rejectWords.add("\uac8c\ubcf4\uc9c0");
		rejectWords.add("\uac8c\ub144");
		rejectWords.add("\uac8c\uc250\uc774");
		rejectWords.add("\uac78\ub808\uac19\uc740");
		rejectWords.add("\uac78\ub808");
		rejectWords.add("\uac78\ub798\ub188");
		rejectWords.add("\uac78\ub798\ub144");
		rejectWords.add("\uac78\ub798");
		rejectWords.add("\uac70\uc9c0\uc0c8\ud0a4");
		rejectWords.add("\uac70\uc9c0\uc0c8\ub07c\ub4e4");
		rejectWords.add("\uac70\uc9c0\uc0c8\ub07c");
		rejectWords.add("\uac70\uc2dc\uae30");
		rejectWords.add("\uac1c\ud6c4\ub9ac\uc0c1\ub188");
		rejectWords.add("\uac1c\ud6c4\ub7b4\uc0c8\ub07c");
		rejectWords.add("\uac1c\ud6c4\ub7b4\ub4e4");
		rejectWords.add("\uac1c\ud6c4\ub7b4\ub2ec\ub188");
		rejectWords.add("\uac1c\ud6c4\ub784\ub144");
		rejectWords.add("\uac1c\ud6c4\ub77c\ub9b4\ub188");
		rejectWords.add("\uac1c\ud6c4\ub77c\ub9b4\ub144");
		rejectWords.add("\uac1c\ud5c8\ubc8c\ucc3d");
		rejectWords.add("\uac1c\uc9c0\ub784");
		rejectWords.add("\uac1c\uc887\uac19\uc740\ub188");
		rejectWords.add("\uac1c\uc887");
		rejectWords.add("\uac1c\uc886\uac19\uc740\ub188");
		rejectWords.add("\uac1c\uc886");
		rejectWords.add("\uac1c\uc885\ub144");
		rejectWords.add("\uac1c\uc883");
		rejectWords.add("\uac1c\uc874\ub9cc\uc544");
		rejectWords.add("\uac1c\uc870\uac00\uce58");
		rejectWords.add("\uac1c\uc816");
		rejectWords.add("\uac1c\uc813");
		rejectWords.add("\uac1c\uc7a1\ub144");
		rejectWords.add("\uac1c\uc790\uc9c0");
		rejectWords.add("\uac1c\uc790\uc2dd");
		rejectWords.add("\uac1c\uc790\uc2a5");
		rejectWords.add("\uac1c\uc790\uc11d");
		rejectWords.add("\uac1c\uc591\uc544\uc0c8\ub9ac");
		rejectWords.add("\uac1c\uc591\uc544\uc0c8\ub07c");
		rejectWords.add("\uac1c\uc591\uc544");
		rejectWords.add("\uac1c\uc539\ud5d0\ub188");
		rejectWords.add("\uac1c\uc539\ud560");
		rejectWords.add("\uac1c\uc539\ubcf4\uc9c0");
		rejectWords.add("\uac1c\uc539");
		rejectWords.add("\uac1c\uc528\ubd88\uc54c");
		rejectWords.add("\uac1c\uc345\ub144");
		rejectWords.add("\uac1c\uc314\ub07c");
		rejectWords.add("\uac1c\uc2fc\ub144");
		rejectWords.add("\uac1c\uc139");
		rejectWords.add("\uac1c\uc0c9\uae30");
		rejectWords.add("\uac1c\uc0c9\uac38");
		rejectWords.add("\uac1c\uc0c9");
		rejectWords.add("\uac1c\uc0c8\uceac");
		rejectWords.add("\uac1c\uc0c8\uc57c");
		rejectWords.add("\uac1c\uc0c8\ub144");
		rejectWords.add("\uac1c\uc0c8\ub07c");
		rejectWords.add("\uac1c\uc0c8");
		rejectWords.add("\uac1c\ubf09\ub2e4\uad6c");
		rejectWords.add("\uac1c\ube60\uad6c\ub9ac");
		rejectWords.add("\uac1c\ubd88\uc54c");
		rejectWords.add("\uac1c\ubd88\ub784");
		rejectWords.add("\uac1c\ubcf4\uc9c0\ud138");
		rejectWords.add("\uac1c\ubcf4\uc9c0");
		rejectWords.add("\uac1c\ubbf8\uce5c");
		rejectWords.add("\uac1c\ub77c\uc2a5");
		rejectWords.add("\uac1c\ub2a0");
		rejectWords.add("\uac1c\ub214");
		rejectWords.add("\uac1c\ub1ec");
		rejectWords.add("\uac1c\ub188");
		rejectWords.add("\uac1c\ub144");
		rejectWords.add("\uac1c\ub118");
		rejectWords.add("\uac1c\uae30\ub0d0");
		rejectWords.add("\uac1c\uac70\uc9c0");
		rejectWords.add("\uac1c\uac19\uc740\ub188");
		rejectWords.add("\uac1c\uac19\uc740\ub144");
		rejectWords.add("\uac1c\uac19\uc740");
		rejectWords.add("\uac1c\uac08\ubcf4");
		rejectWords.add("\uac1c\uc817");
		rejectWords.add("\uac1c\uc334\ub144");
		rejectWords.add("\uac1c;\uc0c8");
		rejectWords.add("\uac1c1\uc138");
		rejectWords.add("\uac1c1\uc0c8");
		rejectWords.add("\uac1c18\ub188");
		rejectWords.add("\uac1c,\uc138,\ub07c,\uc57c");
		// The trailing comma belongs to the entry, so text that stops right after the last
		// character before it is not matched by this entry.
		rejectWords.add("\uac1c,\uac19,\uc740,\ub144,");
		rejectWords.add("\uac1c'\uc0c8'\ub07c");
		rejectWords.add("\uac1c\ud638\ub85c\uc138\ub07c\uc57c");
		rejectWords.add("\uac1c\ud638\ub85c\uc0c8\uae30");
		rejectWords.add("\uac1c\ud638\ub85c\ub4e4.");
		rejectWords.add("\uac1c\uc790\uc2dd");
		// Three adds in this area use one identical string. Since each call rescans the whole
		// list, each repeat costs an extra indexOf and never alters the result of
		// containRejectWords.
		rejectWords.add("\uac1c\uc790\uc2dd");
		rejectWords.add("\uac1c\uc2ed\ubcf4\uc9c0\uc57c");
		rejectWords.add("\uac1c\ubcf4\uc9c0\ub144");
		rejectWords.add("\uac1c\ubcf4\uc9c0");
		rejectWords.add("\uac1c\ub144");
		rejectWords.add("\uac15\uac04");
		rejectWords.add("\uac08\uc544\uba39\uc744");
		rejectWords.add("\uac08\uc544\ub9c8\uc2e4");
		rejectWords.add("\uac08\ubcf4\uc790\uc2dd");
		rejectWords.add("\uac00\ub77c\uba38\uae00");
		rejectWords.add("\uac00\ub77c\ub9c8\uc2e4");
		rejectWords.add("\ucb2c\ub2e4");
		rejectWords.add("\u3148\ubb3c");
		rejectWords.add("\u3148\u3163\ub784");
		rejectWords.add("\u3148\u3153\u3132\u314f");
		rejectWords.add("\u3148\u3153\u3131\u3131\u314f");
		rejectWords.add("\u3148r\uc9c0");
		rejectWords.add("\u3148r\u3148\u3163");
		rejectWords.add("\u3148r\u3148l");
		rejectWords.add("\u3148r\u3148I");
		rejectWords.add("\u3148r\u31481");
		rejectWords.add("\u3148r\u3148!");
		rejectWords.add("\u3148;\u3139");
		rejectWords.add("\u31481\u3139");
		rejectWords.add("\u3148\ubb3c");
		rejectWords.add("\u3146\u3163\ubc1c");
		rejectWords.add("\u3145\u3142\u313b");
		rejectWords.add("\u3145\u3142\u3139\u3141");
		rejectWords.add("\u3145\u3132");
		rejectWords.add("\u31451\ubc1c\uc0c8\uac38");
		rejectWords.add("\u3145\u3154\u3132\u3163");
		rejectWords.add("\u3145\u3150\ub07c");
		rejectWords.add("\u3145\u3150\ub07c");
		rejectWords.add("\u3145\u3150\u3132\u3163");
		rejectWords.add("\u3142\uc9c0");
		rejectWords.add("\u3142\u3148\u3148\u3148");
		rejectWords.add("\u3142\u3148");
		rejectWords.add("\u3142;\u3145");
		rejectWords.add("\u31421\u3145");
		rejectWords.add("\u3142'\u3145");
		rejectWords.add("\u3141\u3163\uce5c\ub144");
		rejectWords.add("\u3134i\u3131I\u31411");
		rejectWords.add("\u3134\u3163\u3147\u3150\u3141\u3163");
		rejectWords.add("\u3131\u3150\uc0c8");
		rejectWords.add("\uc92b\ubc25");
		rejectWords.add("\uc8f6");
		rejectWords.add("\uc8f3\ub3c4");
		rejectWords.add("\uc8f3\ub098");
		rejectWords.add("\uc8f3");
		rejectWords.add("\uc889");
		rejectWords.add("\uc84e\uaf2d\ucc0c");
		rejectWords.add("\uc84e\uaf2d\uc9c0");
		rejectWords.add("\uc819\uac19\uc740");
		rejectWords.add("\uc817\ubc25");
		rejectWords.add("\uc817\ub3c4");
		rejectWords.add("\uc817\uae4c");
		rejectWords.add("\uc817\uac19\uc740");
		rejectWords.add("\uc51d\ud314");
		rejectWords.add("\uc51d\ucc3d\ub144");
		rejectWords.add("\uc51d\ubc1c");
		rejectWords.add("\uc51d\ub144\uc544");
		rejectWords.add("\uc51d");
		rejectWords.add("\uc330\uc559\ub144");
		rejectWords.add("\uc330\uae84");
		rejectWords.add("\uc2c0\ud314");
		rejectWords.add("\uc2c0\ubc1c");
		rejectWords.add("\ubd79\uc2e0");
		// Plain ASCII entries start here. Matching is case-sensitive, so an entry catches only its
		// exact letter case. Some words appear in both an upper-case and a lower-case form further
		// down, and a mixed-case spelling matches neither unless it holds some other entry.
		rejectWords.add("zazi");
		rejectWords.add("yasisi");
		rejectWords.add("x\uc9c0");
		rejectWords.add("umo");
		rejectWords.add("suicide");
		rejectWords.add("suck");
		rejectWords.add("ssex");
		// ssex comes just before this entry, and isex just after it, while both contain sex. In
		// replaceWords, text isex first fails ssex, then matches sex. Once that match has been
		// replaced, the later isex entry can no longer be found. For containRejectWords, either
		// longer form is already caught by this entry.
		rejectWords.add("sex");
		rejectWords.add("porno");
		rejectWords.add("phorno");
		rejectWords.add("penis");
		rejectWords.add("oral");
		rejectWords.add("oOo");
		rejectWords.add("o0o");
		rejectWords.add("nomo");
		rejectWords.add("jaji");
		rejectWords.add("isex");
		rejectWords.add("fucking");
		rejectWords.add("fuckyou");
		rejectWords.add("fock");
		rejectWords.add("fetish");
		// Short entries also match inside ordinary words. containRejectWords with "zero" finds
		// this entry at index 1 and returns false, and camera and moral likewise contain entries
		// from this block.
		rejectWords.add("ero");
		rejectWords.add("dog\uc0c8");
		// For "a camera", indexOf gives 2 for this entry, and no earlier entry occurs in that
		// text. So containRejectWords returns false at this point, and replaceWords passes cam to
		// Utils.replace.
		rejectWords.add("cam");
		rejectWords.add("c8");
		rejectWords.add("bz");
		rejectWords.add("bozy");
		rejectWords.add("bozi");
		rejectWords.add("boG");
		rejectWords.add("bitch");
		// The dot is matched literally, so b-z is not caught by this entry. The undotted bz is a
		// separate entry above.
		rejectWords.add("b.z");
		rejectWords.add("asshole");
		// Upper-case copies exist because indexOf is case-sensitive. The text FUCKYOU is caught by
		// this entry and not by the lower-case fuckyou above.
		rejectWords.add("FUCKYOU");
		rejectWords.add("FUCK");
		rejectWords.add("Bullshit");
		rejectWords.add("BG");
		// An entry can be punctuation only. This one matches wherever those three characters
		// appear in that order, with no letters needed.
		rejectWords.add("@!@");
		rejectWords.add("1\uc2dc\ubc1c");
		rejectWords.add("1\ub2e5;\uccd0");
		rejectWords.add("18\uc384\ud0a4");
		rejectWords.add("18\uc1c4\ub07c");
		rejectWords.add("18\uc139\ud788");
		rejectWords.add("18\uc139\ud0a4");
		rejectWords.add("18\uc138");
		rejectWords.add("18\uc0c9\ud788");
		rejectWords.add("18\uc0c8\ub07c");
		rejectWords.add("18\ub144\uc544");
		rejectWords.add("18\ub144");
		rejectWords.add("18\uac83");
		rejectWords.add("18\uc385\ud788");
		rejectWords.add("18x");
		rejectWords.add("18sus");
		// Digit entries match inside longer numbers too. A digit run such as 21818 contains this
		// entry and is rejected.
		rejectWords.add("1818");
		rejectWords.add("10\ud384\ub144");
		rejectWords.add("10\uc54c\ub2a0");
		rejectWords.add("10\uc54c\ub188");
		rejectWords.add("10\uc138\uae30\uc57c");
		rejectWords.add("10\uc0c8\uc57c");
		rejectWords.add("10\uc0c8\ub07c");
		rejectWords.add("108\uc0c8\ub07c");
		// This is the last entry. A string added after this line goes to the end of the scan
		// order, so replaceWords tests it against text that every earlier match has already
		// masked.
		rejectWords.add("108\ub144");
    }

    // 금지어가 하나라도 포함되어 있으면 false, 없으면 true 반환
    public static boolean containRejectWords(String contents) {
    	
		// Returns true only when no entry occurs in contents, and false as soon as one does.
		// Callers must treat true as acceptable text. A null contents throws NullPointerException
		// at the first indexOf, because the list is never empty when this runs.
		String words = "";
		
		// Scans in insertion order and returns at the first hit. Order changes only how many
		// checks run, not the answer. Clean text costs one indexOf per element, 928 in all.
		for (int i=0; rejectWords.size() > i; i++) {
			
			words = (String)rejectWords.get(i);
			// indexOf returns the match position or -1. Any non-negative position counts as a hit,
			// including 0 for a match at the very start of contents.
			if (contents.indexOf(words) != -1) {
				return false;
			}
		}
    	
    	// Reached only when no entry occurs. Empty contents ends here too, because every entry has
    	// at least one character, so indexOf finds none of them in it.
    	return true;
    	
    }
    
    /**
     * Returns contents with every found entry masked. Unlike the check above, it never stops
     * early. Each entry is tested against the current, already masked text, so masking one entry
     * can hide a later entry that overlapped it. A null contents throws NullPointerException at
     * the first indexOf.
     */
    public static String replaceWords(String contents) {
    	
		String words = "";
		
		// Same insertion-order walk as containRejectWords, but here order changes the output.
		// Earlier entries are masked first, and later entries see the rewritten text.
		for (int i=0; rejectWords.size() > i; i++) {
			
			words = (String)rejectWords.get(i);
			// The indexOf test skips the Utils.replace call for absent entries. Text with no
			// entries therefore comes back as the same String reference after 928 tests.
			if (contents.indexOf(words) != -1) {
				//금지어 치환 적용
				contents = Utils.replace(contents, words, "*****");
			}
		} 
    	
    	// A caller can tell whether anything was masked by comparing the result with the input. It
    	// cannot tell which entries matched, because every entry gets the same mask.
    	return contents;
    	
    }

	/**
	 * Repeats the masking loop by hand with a bracketed mask and prints the result. It does not
	 * call replaceWords, so a change to one loop does not carry over to the other.
	 */
	public static void main(String[] argv) throws Exception {

		// With a single space as input, no entry is found, because every entry holds at least one
		// non-space character. No replacement is made, and a lone space is printed.
		String contents = " ";
		String words = "";
		
		for (int i=0; rejectWords.size() > i; i++) {
			
			words = (String)rejectWords.get(i);
			// Same test-then-replace order as replaceWords, but the mask is the seven-character
			// [*****]. Output from main and from replaceWords differs for the same matching input.
			if (contents.indexOf(words) != -1) {
				//금지어 치환 적용
				contents = Utils.replace(contents, words, "[*****]");
			}
		}
		
		// Prints the final text to standard output followed by a line break.
		System.out.println(contents);
	}

}
