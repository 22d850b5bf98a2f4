/*
 * Builds one static set of integer codes when the class loads. Below SDK level 32 the set is built
 * from four values; otherwise those same four are passed together with fourteen more.
 */
package unnamed;

import android.os.Build;

public abstract class CodeTable {
    public static final ValueSet CODES;

    static {
        Integer code6396 = Integer.valueOf(6396);
        Integer code252 = Integer.valueOf(252);
        Integer code12 = Integer.valueOf(12);
        Integer code4 = Integer.valueOf(4);
        CODES = Build.VERSION.SDK_INT < 32 ? ValueSet.fromArray(new Object[]{code12, code252, code6396, code4}, 4) : ValueSet.of(code12, code252, code6396, code4, 3145980, 82172, new Integer[]{737532, 9126140, 33904892, 202070268, 744444, 67108860, 743676, 3152124, 88316, 81980, 205215996, 3890172});
    }
}
