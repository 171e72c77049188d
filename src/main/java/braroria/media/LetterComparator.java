/*
 * Orders search beans by their letters string so that "@" sorts before every other value, "#"
 * after every other value, and all remaining strings by String.compareTo.
 */
package braroria.media;

import com.torvenix.braroria.bean.GVSearchBean;

import java.util.Comparator;

public class LetterComparator implements Comparator<GVSearchBean> {
    @Override public int compare(GVSearchBean o1, GVSearchBean o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
