package app.shared.base.board.util;

import com.torvenix.pellanix.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The faces that post text can hold: each code, as it is written in the text, and its picture,
 * in the order the emotion panel shows them.
 */
public class EmotionData {
    public static final Map<String, Integer> emotionMap = new LinkedHashMap<>();

    static {
        emotionMap.put("[face01]", R.drawable.ic_forum_face_01);
        emotionMap.put("[face02]", R.drawable.ic_forum_face_02);
        emotionMap.put("[face03]", R.drawable.ic_forum_face_03);
        emotionMap.put("[face04]", R.drawable.ic_forum_face_04);
        emotionMap.put("[face05]", R.drawable.ic_forum_face_05);
        emotionMap.put("[face06]", R.drawable.ic_forum_face_06);
        emotionMap.put("[face07]", R.drawable.ic_forum_face_07);
        emotionMap.put("[face08]", R.drawable.ic_forum_face_08);
    }
}
