/*
 * Holds the chat emoji panel data as five pairs of arrays, one pair per page. Each icon array has
 * 21 drawable ids whose last entry is the shared delete icon, and each text array has 20 emoji
 * strings. Positions 0 to 19 are shared by the two arrays of a page, and position 20 has no text.
 * A single instance, created lazily, holds all the arrays.
 */
package com.mitera.directhires.utils;

import com.mitera.directhires.R;

/**
 * 聊天表情: 5 页, 每页 20 个表情和一个删除键 (图标在最后一格); 选中的表情以文字插入输入框
 */
public class ExpressionResources {

    /**
     * Set on the first getInstance call and never cleared afterwards.
     */
    private static ExpressionResources instance;

    /**
     * Page 0 icons are expression_1 to expression_20 followed by the delete icon, 21 entries in
     * all.
     */
    public final int[] expressionIcons0 = {
            R.mipmap.expression_1, R.mipmap.expression_2, R.mipmap.expression_3, R.mipmap.expression_4, R.mipmap.expression_5,
            R.mipmap.expression_6, R.mipmap.expression_7, R.mipmap.expression_8, R.mipmap.expression_9, R.mipmap.expression_10,
            R.mipmap.expression_11, R.mipmap.expression_12, R.mipmap.expression_13, R.mipmap.expression_14, R.mipmap.expression_15,
            R.mipmap.expression_16, R.mipmap.expression_17, R.mipmap.expression_18, R.mipmap.expression_19, R.mipmap.expression_20,
            R.mipmap.expression_delete};

    /**
     * Twenty entries that match positions 0 to 19 of expressionIcons0; there is no text for the
     * delete position.
     */
    public final String[] expressionTexts0 = {"😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "😗", "😙", "😚", "🙂", "🤗", "🤔"};

    /**
     * Page 1 continues the numbering with expression_21 to expression_40 and ends with the same
     * delete icon.
     */
    public final int[] expressionIcons1 = {
            R.mipmap.expression_21, R.mipmap.expression_22, R.mipmap.expression_23, R.mipmap.expression_24, R.mipmap.expression_25,
            R.mipmap.expression_26, R.mipmap.expression_27, R.mipmap.expression_28, R.mipmap.expression_29, R.mipmap.expression_30,
            R.mipmap.expression_31, R.mipmap.expression_32, R.mipmap.expression_33, R.mipmap.expression_34, R.mipmap.expression_35,
            R.mipmap.expression_36, R.mipmap.expression_37, R.mipmap.expression_38, R.mipmap.expression_39, R.mipmap.expression_40,
            R.mipmap.expression_delete};

    /**
     * Twenty entries that match positions 0 to 19 of expressionIcons1.
     */
    public final String[] expressionTexts1 = {"😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪", "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓"};

    /**
     * Page 2 uses expression_41 to expression_60, with the delete icon last.
     */
    public final int[] expressionIcons2 = {
            R.mipmap.expression_41, R.mipmap.expression_42, R.mipmap.expression_43, R.mipmap.expression_44, R.mipmap.expression_45,
            R.mipmap.expression_46, R.mipmap.expression_47, R.mipmap.expression_48, R.mipmap.expression_49, R.mipmap.expression_50,
            R.mipmap.expression_51, R.mipmap.expression_52, R.mipmap.expression_53, R.mipmap.expression_54, R.mipmap.expression_55,
            R.mipmap.expression_56, R.mipmap.expression_57, R.mipmap.expression_58, R.mipmap.expression_59, R.mipmap.expression_60,
            R.mipmap.expression_delete};

    /**
     * Twenty entries that match positions 0 to 19 of expressionIcons2.
     */
    public final String[] expressionTexts2 = {"😔", "😕", "🙃", "🤑", "😲", "🙁", "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱", "😳"};

    /**
     * Page 3 uses expression_61 to expression_80, with the delete icon last.
     */
    public final int[] expressionIcons3 = {
            R.mipmap.expression_61, R.mipmap.expression_62, R.mipmap.expression_63, R.mipmap.expression_64, R.mipmap.expression_65,
            R.mipmap.expression_66, R.mipmap.expression_67, R.mipmap.expression_68, R.mipmap.expression_69, R.mipmap.expression_70,
            R.mipmap.expression_71, R.mipmap.expression_72, R.mipmap.expression_73, R.mipmap.expression_74, R.mipmap.expression_75,
            R.mipmap.expression_76, R.mipmap.expression_77, R.mipmap.expression_78, R.mipmap.expression_79, R.mipmap.expression_80,
            R.mipmap.expression_delete};

    /**
     * Twenty entries that match positions 0 to 19 of expressionIcons3.
     */
    public final String[] expressionTexts3 = {"😵", "😡", "😠", "😷", "🤒", "🤕", "🤢", "🤧", "😇", "🤠", "🤡", "🤥", "🤓", "😈", "👻", "💀", "👽", "🤖", "💩", "😺"};

    /**
     * Page 4 uses expression_81 to expression_100, with the delete icon last.
     */
    public final int[] expressionIcons4 = {
            R.mipmap.expression_81, R.mipmap.expression_82, R.mipmap.expression_83, R.mipmap.expression_84, R.mipmap.expression_85,
            R.mipmap.expression_86, R.mipmap.expression_87, R.mipmap.expression_88, R.mipmap.expression_89, R.mipmap.expression_90,
            R.mipmap.expression_91, R.mipmap.expression_92, R.mipmap.expression_93, R.mipmap.expression_94, R.mipmap.expression_95,
            R.mipmap.expression_96, R.mipmap.expression_97, R.mipmap.expression_98, R.mipmap.expression_99, R.mipmap.expression_100,
            R.mipmap.expression_delete};

    /**
     * Page 4 texts are mostly gestures and objects rather than faces, and like the other pages
     * they number 20.
     */
    public final String[] expressionTexts4 = {"👍", "👎", "👌", "✌", "👏", "🙏", "💪", "🤝", "👋", "🌹", "🥀", "💔", "❤", "💯", "🎉", "🎂", "🍺", "☕", "🌙", "☀"};

    /**
     * Because the method is synchronized, two threads on first use cannot each build their own
     * instance.
     */
    public static synchronized ExpressionResources getInstance() {
        if (instance == null) {
            instance = new ExpressionResources();
        }
        return instance;
    }
}
