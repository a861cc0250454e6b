/*
 * A menu-driven MIDlet that takes the user from a splash screen through a main menu, a language
 * list, a category list and a subcategory list to a question list, and from there to a text screen
 * for the chosen question. Each list screen is a SidCanvasList, or a Ques_Ans_Canvas for the
 * questions, rebuilt with star icons each time it is entered, given its own OK and Back commands,
 * and shown through the shared Display. Every OK handler passes the chosen title to the static
 * SidCanvasList.SetPath, and every Back handler passes "BACK" to it. The path that builds up this
 * way forms the resource URLs for the question and answer files, so the screens must be entered in
 * order.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class TranslationMain extends MIDlet implements CommandListener {

    /**
     * Created at field initialisation rather than in initCommands; it is the only command added to
     * the main menu.
     */
    private Command CMD_TRANS_MAIN_OK = new Command("Ok", Command.ITEM, 0);
    Command CMD_TRANS_MAIN_EXIT;
    Command CMD_SEL_NATION_OK;
    Command CMD_SEL_NATION_BACK;
    Command CMD_SEL_IND_OK;
    Command CMD_SEL_IND_BACK;
    Command CMD_SEL_HINDI_OK;
    Command CMD_SEL_HINDI_BACK;
    Command PHR_WOR_NUM_OK;
    Command PHR_WOR_NUM_Back;
    Command CMD_PHRA_OR_WORD_OK;
    Command CMD_PHRA_OR_WORD_Back;
    Command CMD_SEL_FINAL_CAT_OK;
    Command CMD_SEL_FINAL_CAT_BACK;
    Command SEL_QUES_LIST_OK;
    Command SEL_QUES_LIST_Back;
    Display display = null;
    Form form;
    /**
     * createImage overwrites images before each list screen is built, so each screen receives the
     * array from the most recent call.
     */
    Image images[] = null, images2[] = null;
    SidCanvasList FirstMenu, SEL_NATION, SEL_IND, SEL_HINDI, PHR_WOR_NUM_, SEL_ANS_LIST, SEL_FINAL_CAT;
    Ques_Ans_Canvas SEL_QUES_LIST;
    TitleParser Title_Parser;
    AnswerParser ANS_PARSER;
    String Titles_Nation[] = null;
    String Titles_Output_Lang[] = null;
    String CommonPhrases[] = null;
    String PHR_WOR_CONTNT[] = null;
    String Ques[] = null, Ans[] = null;
    String Vec_Final_Content[] = null;
    /**
     * Base resource folders: CreateQuesLST inserts the accumulated path between one of these and
     * the file name.
     */
    String QuesUrl = "/content/InputLang";
    String AnsUrl = "/content/OutputLang";
    TextCanvas2 txt;
    int oldIndex=0;

    /**
     * commandAction compares incoming commands by reference, so the commands and parsers are all
     * created here, before startApp builds any screen.
     */
    public TranslationMain() {
        display = Display.getDisplay(this);
        initCommands();
        Title_Parser = new TitleParser();
        ANS_PARSER = new AnswerParser();
    }

    /**
     * This method is called when the application is started
     */
    protected void startApp() {
        // The splash stays up while startApp sleeps for 1500 ms, then secondForm replaces it with
        // the main menu.
        new Splash(display);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        secondForm();
    }

    public void secondForm() {
        try {
            // If any of these loads throws, the array is not assigned and images keeps its
            // previous value, which is null on first start; the menu is still built.
            images = new Image[]{
                Image.createImage("/trans.png"),
                Image.createImage("/about1.png"),
                Image.createImage("/info.png"),
                Image.createImage("/Dis.png"),
                Image.createImage("/Exit.png")
            };
        } catch (Exception cnfe) {
        }
        // The label order must match the index branches for CMD_TRANS_MAIN_OK in commandAction.
        FirstMenu = new SidCanvasList(TranslationMain.this, "mTransliteration", new String[]{"TRANSLITERATION", "HELP", "ABOUT", "DISCLAIMER", "EXIT"}, images);
        FirstMenu.addCommand(CMD_TRANS_MAIN_OK);
        FirstMenu.setCommandListener(this);
        display.setCurrent(FirstMenu);
    }

    /**
     * This method is called when the application is paused.
     */
    protected void pauseApp() {
    }

    /**
     * This method is called before the application is destroyed.
     */
    protected void destroyApp(boolean unconditional) {
        // Empties the static path buffer shared with SidCanvasList.
        SidCanvasList.sb_path.delete(0, SidCanvasList.sb_path.length());
    }
    aboutCanvas aboutCanvas_ = null;

    public void showAbout() {
        aboutCanvas_ = new aboutCanvas(this);
        display.setCurrent(aboutCanvas_);
    }

    /**
     * A full-screen canvas that draws one image at the top-left corner; FIRE returns to the main
     * menu.
     */
    static class aboutCanvas extends Canvas {

        private final TranslationMain owner;
        aboutCanvas(TranslationMain main) {
            owner = main;
            setFullScreenMode(true);
        }

        public void paint(Graphics g) {
            System.out.println("inside show about");
            setFullScreenMode(true);
            Image img = null;
            try {
                // The image is loaded again on every repaint.
                img = Image.createImage("/aboutus1.png");
            } catch (IOException ioe) {
                System.out.println("insdie exception");
            }
            g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        protected void keyPressed(int keyCode) {
            int k = getGameAction(keyCode);

            // FIRE returns to the main menu.
            if (k == Canvas.FIRE) {
                owner.display.setCurrent(owner.FirstMenu);
            }
        }
    }
    about1Canvas about1Canvas_ = null;

    public void showAbout1() {
        about1Canvas_ = new about1Canvas(this);
        display.setCurrent(about1Canvas_);
    }

    /**
     * Identical to aboutCanvas except that FIRE returns to the language list SEL_IND. Language
     * indices 1 to 3 show this screen.
     */
    static class about1Canvas extends Canvas {

        private final TranslationMain owner;
        about1Canvas(TranslationMain main) {
            owner = main;
            setFullScreenMode(true);
        }

        public void paint(Graphics g) {
            System.out.println("inside show about");
            setFullScreenMode(true);
            Image img = null;
            try {
                img = Image.createImage("/aboutus1.png");
            } catch (IOException ioe) {
                System.out.println("insdie exception");
            }
            g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    
        protected void keyPressed(int keyCode) {
            int k = getGameAction(keyCode);

            if (k == Canvas.FIRE) {
                owner.display.setCurrent(owner.SEL_IND);
            }
        }
    }

    /**
     * The checks are separate ifs rather than an else chain, and they match by object identity, so
     * the several commands labelled "Ok" or "Back" are told apart only by which instance was added
     * to which screen.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == CMD_TRANS_MAIN_EXIT) {
            System.out.println("EXIT PRESSED--------");
            notifyDestroyed();
        }
        if (command == CMD_TRANS_MAIN_OK) {
            int x = FirstMenu.getSelectedIndex();
            // Index 0 starts the translation flow, indices 1 to 3 all show the same about image,
            // and 4 quits.
            if (x == 0) {
                createIndianScreen();
            } else if (x == 1) {
                showAbout();
            } else if (x == 2) {
                showAbout();
            } else if (x == 3) {
                //Disclaimer
                showAbout();

            } else if (x == 4) {
                //exit
                notifyDestroyed();
            }
        }
        if (command == CMD_SEL_NATION_BACK) {
            System.out.println("EXIT PRESSED--------");
            Back2Main();
        }
        if (command == CMD_SEL_NATION_OK) {
            int y = SEL_NATION.getSelectedIndex();
            // Appends the chosen title to the path; only index 0 moves on to a new screen.
            SidCanvasList.SetPath(Titles_Nation[y]);
            if (y == 0) {
                createIndianScreen();
            }
        }

        if (command == CMD_SEL_IND_BACK) {
            Back2Nation();
        }
        if (command == CMD_SEL_IND_OK) {
            // Index 0 appends the language to the path and shows the category list.
            if (SEL_IND.getSelectedIndex() == 0) {
                SidCanvasList.SetPath(Titles_Output_Lang[SEL_IND.getSelectedIndex()]);
                CommonPhrases();
            } else if (SEL_IND.getSelectedIndex() == 1) {
                // About1Canvas returns to this same list on FIRE, so the path is left unchanged
                // here.
                showAbout1();
            } else if (SEL_IND.getSelectedIndex() == 2) {
                showAbout1();
            } else if (SEL_IND.getSelectedIndex() == 3) {
                showAbout1();
            }
        }
        if (command == PHR_WOR_NUM_OK) {
            // Appends the category title; displayCategorycontent then picks a fixed file by the
            // selected index, not by this path.
            SidCanvasList.SetPath(PHR_WOR_CONTNT[PHR_WOR_NUM_.getSelectedIndex()]);
            displayCategorycontent();
        } else if (command == PHR_WOR_NUM_Back) {
            Back2SEL_IND();
        }

        if (command == CMD_SEL_FINAL_CAT_OK) {
            // After this call the path ends with the language, the category and the subcategory,
            // and CreateQuesLST reads it.
            SidCanvasList.SetPath(Vec_Final_Content[SEL_FINAL_CAT.getSelectedIndex()]);
            CreateQuesLST();
        } else if (command == CMD_SEL_FINAL_CAT_BACK) {
            Back2PHR_WOR_NUM_();
        }
        if (command == SEL_QUES_LIST_OK) {
            System.out.println("OK PRESSED QUES LIST");
            // Both arrays and the selected index are passed so that the answer at the same index
            // as the question can be shown.
            txt = new TextCanvas2(TranslationMain.this, Ques, Ans, SEL_QUES_LIST.getSelectedIndex(), AnsUrl);
            showText();
        } else if (command == SEL_QUES_LIST_Back) {
            BACK2SEL_FINAL_CAT();
        }
    }

    /**
     * Unlike the other back helpers, this empties the path completely rather than passing "BACK".
     */
    private void Back2Main() {
        SidCanvasList.sb_path.delete(0, SidCanvasList.sb_path.length());
        display.setCurrent(FirstMenu);
    }

    /**
     * Each back helper passes "BACK" to SetPath before switching screens, balancing the SetPath
     * call made by the matching OK.
     */
    private void Back2Nation() {
        SidCanvasList.SetPath("BACK");
        display.setCurrent(SEL_NATION);
    }

    private void Back2PHR_WOR_NUM_() {
        SidCanvasList.SetPath("BACK");
        display.setCurrent(PHR_WOR_NUM_);
    }

    private void Back2SEL_IND() {
        SidCanvasList.SetPath("BACK");
        display.setCurrent(SEL_IND);
    }

    private void BACK2SEL_FINAL_CAT() {
        SidCanvasList.SetPath("BACK");
        display.setCurrent(SEL_FINAL_CAT);
    }

    /**
     * The language titles are parsed only while Titles_Nation is null. The screen itself is
     * rebuilt on every call.
     */
    private void createIndianScreen() {
        images = null;
        if (Titles_Nation == null) {
            System.out.println("-----------LANGUAGES SELECTED--------");
            Titles_Output_Lang = Title_Parser.Parse_Title("/content/OutputLang//hindiLangs.txt");
        }
            createImage(Titles_Output_Lang.length);
            SEL_IND = new SidCanvasList(TranslationMain.this, "Select Any Language", Titles_Output_Lang, images);
            // Back on this screen is CMD_SEL_NATION_BACK, so commandAction clears the path and
            // returns to the main menu.
            SEL_IND.addCommand(CMD_SEL_NATION_BACK);
            SEL_IND.addCommand(CMD_SEL_IND_OK);
            SEL_IND.setCommandListener(this);
            display.setCurrent(SEL_IND);
    }

    private void CommonPhrases() {
        System.out.println("Screen 4------------------------");
        System.out.println("-----------INDIAN SELECTED--------2");
        // The category list is parsed once and kept in PHR_WOR_CONTNT. Later visits reuse it
        // whatever language is selected. Callers only enter with index 0 selected.
        if (PHR_WOR_CONTNT == null) {
            if (SEL_IND.getSelectedIndex() == 0) {
                PHR_WOR_CONTNT = Title_Parser.Parse_Title("/content/OutputLang/HINDI//catList.txt");
                System.out.println("Data File url is-----/content/OutputLang/HINDI//catList.txt");
            } else if (SEL_IND.getSelectedIndex() == 1) {
                showAbout1();
            } else if (SEL_IND.getSelectedIndex() == 2) {
                showAbout1();
            } else if (SEL_IND.getSelectedIndex() == 3) {
                showAbout1();
            }
        }
        // The screen is rebuilt on each entry, with one star icon per category.
        createImage(PHR_WOR_CONTNT.length);
        PHR_WOR_NUM_ = new SidCanvasList(TranslationMain.this, "Select Any Particulars", PHR_WOR_CONTNT, images);
        PHR_WOR_NUM_.addCommand(PHR_WOR_NUM_OK);
        PHR_WOR_NUM_.addCommand(PHR_WOR_NUM_Back);
        PHR_WOR_NUM_.setCommandListener(this);
        display.setCurrent(PHR_WOR_NUM_);
    }

    /**
     * Fills a new array of the given size with separate loads of the same star image, stores it in
     * the images field and returns it. Callers use the field. A failed load leaves that entry
     * null, and a size of 0 gives an empty array.
     */
    public Image[] createImage(int size) {
        images = new Image[size];
        for (int i = 0; i < size; i++) {
            try {
                images[i] = Image.createImage("/star.png");
            } catch (Exception cnfe) {
            }
        }
        return images;
    }

    private void displayCategorycontent() {
        System.out.println("Screen 5------------------------55555555555555555555555");
        System.out.println("-----------SELECTED index--------3" + PHR_WOR_NUM_.getSelectedIndex());
        // Cleared first so that a previous category's list is not reused. Indices 0, 1 and 2 map
        // to three fixed folders, and any other index leaves the list null.
        Vec_Final_Content = null;
        if (PHR_WOR_NUM_.getSelectedIndex() == 0) {

            System.out.println("path in displayCategorycontent()------" + SidCanvasList.getPath());
            Vec_Final_Content = Title_Parser.Parse_Title("/content/OutputLang/HINDI/USEFUL PHRASES/finalList.txt");

        } else if (PHR_WOR_NUM_.getSelectedIndex() == 1) {

            System.out.println("path in displayCategorycontent()------" + SidCanvasList.getPath());
            Vec_Final_Content = Title_Parser.Parse_Title("/content/OutputLang/HINDI/USEFUL WORDS/finalList.txt");

        } else if (PHR_WOR_NUM_.getSelectedIndex() == 2) {

            Vec_Final_Content = Title_Parser.Parse_Title("/content/OutputLang/HINDI/USEFUL NUMBERS/finalList.txt");

        }
        createImage(Vec_Final_Content.length);
        SEL_FINAL_CAT = new SidCanvasList(TranslationMain.this, "Select Category", Vec_Final_Content, images);
        SEL_FINAL_CAT.addCommand(CMD_SEL_FINAL_CAT_OK);
        SEL_FINAL_CAT.addCommand(CMD_SEL_FINAL_CAT_BACK);
        SEL_FINAL_CAT.setCommandListener(this);
        display.setCurrent(SEL_FINAL_CAT);
    }

    private void CreateQuesLST() {
        System.out.println("QUES LIST------" + SidCanvasList.getPath());
        // Questions come from the input-language folder and answers from the output-language
        // folder, using different parsers. Both use the same accumulated path, for example base +
        // path + "/ques.txt".
        Ques = Title_Parser.Parse_Title(QuesUrl + SidCanvasList.getPath() + "/ques.txt");
        Ans = ANS_PARSER.Parse_Title(AnsUrl + SidCanvasList.getPath() + "/ans.txt");

        createImage(Ques.length);
        // Ques is passed twice: once as the list labels and once as the question data, next to
        // Ans. The starting index is 0.
        SEL_QUES_LIST = new Ques_Ans_Canvas(TranslationMain.this, "Select Any Phrases", Ques, images, Ques, Ans, 0, AnsUrl);
        // Publishes the new canvas through a static field, replacing any earlier question list.
        Ques_Ans_Canvas.QA_Canvas = SEL_QUES_LIST;
        System.out.println("-------------------" + Ans);
        SEL_QUES_LIST.addCommand(SEL_QUES_LIST_OK);
        SEL_QUES_LIST.addCommand(SEL_QUES_LIST_Back);
        SEL_QUES_LIST.setCommandListener(this);
        QuesLST();
    }

    /**
     * Must run before any screen adds commands. Each "Ok" and "Back" is a separate instance so
     * that commandAction can tell which screen sent it.
     */
    public void initCommands() {
        CMD_TRANS_MAIN_EXIT = new Command("Exit", Command.EXIT, 5);
        CMD_SEL_NATION_BACK = new Command("Back", Command.EXIT, 5);
        CMD_SEL_NATION_OK = new Command("Ok", Command.STOP, 0);
        CMD_SEL_IND_BACK = new Command("Back", Command.EXIT, 5);
        CMD_SEL_IND_OK = new Command("Ok", Command.STOP, 0);
        PHR_WOR_NUM_OK = new Command("Ok", Command.STOP, 0);
        PHR_WOR_NUM_Back = new Command("Back", Command.EXIT, 5);
        CMD_PHRA_OR_WORD_OK = new Command("Ok", Command.STOP, 0);
        CMD_SEL_FINAL_CAT_OK = new Command("Ok", Command.STOP, 1);
        CMD_SEL_FINAL_CAT_BACK = new Command("Back", Command.EXIT, 5);
        SEL_QUES_LIST_OK = new Command("Ok", Command.STOP, 1);
        SEL_QUES_LIST_Back = new Command("Back", Command.EXIT, 5);
    }

    /**
     * Shows the TextCanvas2 that commandAction has just built for the selected question.
     */
    private void showText() {
        display.setCurrent(txt);
    }

    /**
     * Public so that the question list can be shown again from outside this class.
     */
    public void QuesLST() {
        display.setCurrent(SEL_QUES_LIST);
    }
}
