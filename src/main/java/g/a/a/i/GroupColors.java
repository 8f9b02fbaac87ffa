/*
 * Maps a group name to a colour resource id, returning R.color.gnt_gray for any name it does not
 * list.
 */
package g.a.a.i;

import ru.ralvadex.libcontentfragment.R;

public class GroupColors {
    public static int getGroupColor(String groupName) {
        // Matching is exact and case-sensitive: "OF-1a" returns R.color.of_1a, while "of-1a" or
        // "OF-11" fall through to gray. A null name throws NullPointerException, as any String
        // switch does on null.
        switch (groupName){
            case "OR-1": return R.color.or_1;
            case "OR-2": return R.color.or_2;
            case "OR-3": return R.color.or_3;
            case "OR-4": return R.color.or_4;
            case "OR-5": return R.color.or_5;
            case "OR-6": return R.color.or_6;
            case "OR-7": return R.color.or_7;
            case "OR-8": return R.color.or_8;
            case "OR-9": return R.color.or_9;
            case "OF(D)": return R.color.of_d;
            case "WO-1": return R.color.wo_1;
            case "WO-2": return R.color.wo_2;
            case "WO-3": return R.color.wo_3;
            case "WO-4": return R.color.wo_4;
            case "WO-5": return R.color.wo_5;
            case "OF-1": return R.color.of_1;
            case "OF-1a": return R.color.of_1a;
            case "OF-1b": return R.color.of_1b;
            case "OF-2": return R.color.of_2;
            case "OF-2a": return R.color.of_2a;
            case "OF-2b": return R.color.of_2b;
            case "OF-3": return R.color.of_3;
            case "OF-4": return R.color.of_4;
            case "OF-5": return R.color.of_5;
            case "OF-6": return R.color.of_6;
            case "OF-7": return R.color.of_7;
            case "OF-8": return R.color.of_8;
            case "OF-9": return R.color.of_9;
            case "OF-10": return R.color.of_10;
        }

        // Every name outside the 29 cases above lands here, so callers get R.color.gnt_gray rather
        // than an exception.
        return R.color.gnt_gray;
    }
}
