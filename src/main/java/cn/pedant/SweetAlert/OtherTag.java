/*
 * Serializable holder of three public strings, text, code and name, whose toString lists all
 * three, showing nulls as null.
 */
package cn.pedant.SweetAlert;

import java.io.Serializable;

public class OtherTag implements Serializable {
    public String text;
    public String code;
    public String name;

    @Override
    public String toString() {
        return "OtherTag{" +
                "text='" + text + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
