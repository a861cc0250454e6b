import javax.microedition.lcdui.Image;

/**
 * The phrase list of one final category: its questions, with the highlight on Sel_index. Ok on
 * it opens the highlighted phrase through TranslationMain's SEL_QUES_LIST_OK handler.
 */
public class Ques_Ans_Canvas extends SidCanvasList {

    static Ques_Ans_Canvas QA_Canvas;

    public Ques_Ans_Canvas(TranslationMain m, String title, String[] items, Image[] images, String[] Ques, String[] Ans, int Sel_index, String Title) {
        super(m, title, items, images);
        selectedIndex = Sel_index;
    }
}
