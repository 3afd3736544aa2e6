/*
 * Sorts work experiences newest first by reading a start value from either a Map or a public
 * field, trying several key names in order. value returns numbers as doubles and reduces any other
 * value to its digits, so "2019-01-05" becomes 20190105. compare then orders by those numbers in
 * reverse.
 */
package com.mitera.directhires.utils;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;

/**
 * 工作经历按开始时间排序, 最近的在前. 经历可以是实体 (字段 startDate ...) 或 JSON 读出的 Map
 */
public class WorkExperienceComparator implements Comparator<Object> {

    private static final String[] START_KEYS = {"startDate", "startDate8", "startTime", "start"};

    @Override
    public int compare(Object a, Object b) {
        // b is compared before a to give descending order; items without a start value read as 0
        // and sink to the end.
        return Double.compare(value(b, START_KEYS), value(a, START_KEYS));
    }

    /** item 里第一个有值的字段, 读成数字 (如 20190105); 没有时为 0 */
    static double value(Object item, String[] keys) {
        if (item == null) {
            return 0;
        }
        for (String key : keys) {
            Object v = null;
            if (item instanceof Map) {
                v = ((Map<?, ?>) item).get(key);
            } else {
                try {
                    // getField finds only public fields, inherited ones included; private fields
                    // fall through to the next key.
                    Field field = item.getClass().getField(key);
                    v = field.get(item);
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    v = null;
                }
            }
            // A Number is used as-is, without reading its digits.
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            if (v != null) {
                // Every non-digit is stripped, so "2019/01" reads as 201901.
                String digits = String.valueOf(v).replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    try {
                        return Double.parseDouble(digits);
                    } catch (NumberFormatException ignored) {
                        // Strings made only of digits rarely fail to parse here; on failure the
                        // item reads as 0.
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
}
