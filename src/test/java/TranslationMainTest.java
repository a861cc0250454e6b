/*
 * Runs TranslationMain once per JVM inside MicroEmulator's headless host, polling until its first
 * menu is on display, and keeps the MIDlet, the host's DisplayAccess and the main menu's Ok
 * command in static fields for every test. Each test starts from the main menu with an empty
 * shared path. It then presses keys and gives commands through the host and waits on the event
 * thread via callSerially, so screen changes have landed before it asserts. The helpers build on
 * each other: key and command drive single events, choose and highlight move the list, and
 * toPhraseList walks four menus. Tests run in name order so the exit test, whose name starts with
 * z, ends the MIDlet last; the parser tests write files into the classpath root and read them
 * back.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs TranslationMain in MicroEmulator's headless host and drives it as the host does: commands
 * the screen on display registered, and key codes. One MIDlet a JVM, so EXIT runs last (by name).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TranslationMainTest {

    /**
     * Shared by all tests, since the MIDlet is started once; m is filled in by the polling loop in
     * startInHost.
     */
    static TranslationMain m;
    static DisplayAccess host;
    /**
     * Records whether any poll saw a Splash on display before the first menu appeared; |= keeps it
     * true once seen.
     */
    static boolean splashShown;
    static Command menuOk;

    @BeforeClass
    public static void startInHost() throws Exception {
        // Headless.main keeps running the emulator, so it gets its own thread; the system class
        // loader lets the cast to TranslationMain and the static fields used below refer to the
        // test's own classes.
        new Thread(() -> Headless.main(new String[]{"--appclassloader", "system", "TranslationMain"})).start();
        // Polls at most 600 times at 50 ms, about 30 seconds, until the first menu is the current
        // screen.
        for (int i = 0; i < 600 && (m == null || m.FirstMenu == null || m.display.getCurrent() != m.FirstMenu); i++) {
            Thread.sleep(50);
            if (MIDletBridge.getCurrentMIDlet() instanceof TranslationMain) {
                m = (TranslationMain) MIDletBridge.getCurrentMIDlet();
                splashShown |= m.display.getCurrent() instanceof Splash;
            }
        }
        host = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // The main menu's first registered command is taken as its Ok; every main-menu choice in
        // these tests reuses it.
        menuOk = ((CommandUI) host.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
    }

    @Before
    public void toMainMenu() throws Exception {
        // Going back to the menu and emptying the path isolates each test from the screen and path
        // the previous one left; the empty runnable waits until the setCurrent has been processed.
        m.display.setCurrent(m.FirstMenu);
        SidCanvasList.sb_path.setLength(0);
        onEventThread(() -> { });
    }

    /** Runs r on the host's event thread after every event queued before it; its failure is the test's. */
    static void onEventThread(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the lambda hand a throwable back to the waiting thread.
        Throwable[] failed = new Throwable[1];
        m.display.callSerially(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                failed[0] = e;
            }
            done.countDown();
        });
        // A stalled event thread fails the test after 10 seconds instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
    }

    static Displayable current() {
        return m.display.getCurrent();
    }

    static void key(int gameAction) throws InterruptedException {
        // getKeyCode turns the game action into the device key code that the host's keyPressed
        // expects.
        host.keyPressed(((Canvas) current()).getKeyCode(gameAction));
        // The key's handler runs on the event thread and queues any setCurrent behind it.
        onEventThread(() -> { });
        onEventThread(() -> { });
    }

    /** Gives the screen on display one of its own commands and returns the screen shown next. */
    static Displayable command(Command c) throws InterruptedException {
        // The command must be among those the current screen registered, or the test fails with
        // its label rather than dispatching a command the screen does not offer.
        boolean registered = false;
        for (Object ui : host.getCurrentUI().getCommandsUI()) {
            registered |= ((CommandUI) ui).getCommand() == c;
        }
        assertTrue(c.getLabel() + " is on the screen", registered);
        host.commandAction(c, current());
        onEventThread(() -> { });
        return current();
    }

    /** Moves the list's highlight to index with Up/Down, then gives it command c. */
    static Displayable choose(int index, Command c) throws InterruptedException {
        highlight(index);
        return command(c);
    }

    static void highlight(int index) throws InterruptedException {
        // Up stops at index 0, so eight presses reach the top from any highlight on lists of up to
        // nine items; the longest list here has five.
        for (int i = 0; i < 8; i++) key(Canvas.UP);
        for (int i = 0; i < index; i++) key(Canvas.DOWN);
    }

    /**
     * Walks TRANSLITERATION, HINDI, the category and the final category; for example (0, 1) leaves
     * the path "/HINDI/USEFUL PHRASES/TRAVEL".
     */
    static Displayable toPhraseList(int category, int finalCategory) throws InterruptedException {
        choose(0, menuOk);
        choose(0, m.CMD_SEL_IND_OK);
        choose(category, m.PHR_WOR_NUM_OK);
        return choose(finalCategory, m.CMD_SEL_FINAL_CAT_OK);
    }

    @Test
    public void startShowsSplashThenMainMenuWithIcons() {
        assertTrue(splashShown);
        assertSame(m.FirstMenu, current());
        assertArrayEquals(new String[]{"TRANSLITERATION", "HELP", "ABOUT", "DISCLAIMER", "EXIT"}, m.FirstMenu.items);
        assertEquals(5, m.FirstMenu.images.length);
        assertFalse(Arrays.asList(m.FirstMenu.images).contains(null));
    }

    @Test
    public void listUpDownStayWithinTheListAndOkTakesTheHighlight() throws Exception {
        // Seven Downs on five items stop at index 4, because keyPressed stops at items.length - 1.
        for (int i = 0; i < 7; i++) key(Canvas.DOWN);
        assertEquals(4, m.FirstMenu.getSelectedIndex());
        key(Canvas.UP);
        assertEquals(3, m.FirstMenu.getSelectedIndex());
        for (int i = 0; i < 7; i++) key(Canvas.UP);
        assertEquals(0, m.FirstMenu.getSelectedIndex());
        command(menuOk);
        assertSame(m.SEL_IND, current());
    }

    @Test
    public void helpAboutDisclaimerShowTheAboutPictureAndFireReturns() throws Exception {
        // Indices 1 to 3 are HELP, ABOUT and DISCLAIMER.
        for (int i = 1; i <= 3; i++) {
            assertTrue(choose(i, menuOk) instanceof TranslationMain.aboutCanvas);
            key(Canvas.FIRE);
            assertSame(m.FirstMenu, current());
        }
    }

    @Test
    public void transliterationShowsLanguagesAndBackEmptiesThePath() throws Exception {
        choose(0, menuOk);
        assertSame(m.SEL_IND, current());
        assertArrayEquals(new String[]{"HINDI", "BENGALI", "TAMIL", "TELUGU"}, m.SEL_IND.items);
        // The path is set by hand here because no language is chosen; Back must then remove
        // "/HINDI", leaving "".
        SidCanvasList.SetPath("HINDI");
        command(m.CMD_SEL_NATION_BACK);
        assertSame(m.FirstMenu, current());
        assertEquals("", SidCanvasList.getPath());
    }

    @Test
    public void otherLanguageShowsAbout1AndFireReturnsToLanguages() throws Exception {
        choose(0, menuOk);
        // Index 2 is TAMIL, which the test expects to show the about1 screen instead of the
        // categories.
        assertTrue(choose(2, m.CMD_SEL_IND_OK) instanceof TranslationMain.about1Canvas);
        key(Canvas.FIRE);
        assertSame(m.SEL_IND, current());
        assertEquals("", SidCanvasList.getPath());
    }

    @Test
    public void hindiShowsCategoriesAndBackReturnsToLanguages() throws Exception {
        choose(0, menuOk);
        choose(0, m.CMD_SEL_IND_OK);
        assertSame(m.PHR_WOR_NUM_, current());
        assertArrayEquals(new String[]{"USEFUL PHRASES", "USEFUL WORDS", "USEFUL NUMBERS"}, m.PHR_WOR_NUM_.items);
        assertEquals("/HINDI", SidCanvasList.getPath());
        command(m.PHR_WOR_NUM_Back);
        assertSame(m.SEL_IND, current());
        assertEquals("", SidCanvasList.getPath());
    }

    @Test
    public void eachCategoryShowsItsFinalListAndBackReturnsToCategories() throws Exception {
        choose(0, menuOk);
        choose(0, m.CMD_SEL_IND_OK);
        // The final categories expected for each of the three category indices, in order.
        String[][] finals = {{"GREETINGS", "TRAVEL"}, {"FOOD"}, {"ONE TO FIVE"}};
        for (int i = 0; i < 3; i++) {
            choose(i, m.PHR_WOR_NUM_OK);
            assertSame(m.SEL_FINAL_CAT, current());
            assertArrayEquals(finals[i], m.SEL_FINAL_CAT.items);
            assertEquals("/HINDI/" + m.PHR_WOR_NUM_.items[i], SidCanvasList.getPath());
            command(m.CMD_SEL_FINAL_CAT_BACK);
            assertSame(m.PHR_WOR_NUM_, current());
            assertEquals("/HINDI", SidCanvasList.getPath());
        }
    }

    @Test
    public void finalCategoryShowsPhrasesPairedWithAnswersAndBackReturns() throws Exception {
        Displayable list = toPhraseList(0, 1);
        assertSame(m.SEL_QUES_LIST, list);
        assertSame(list, Ques_Ans_Canvas.QA_Canvas);
        assertEquals("/HINDI/USEFUL PHRASES/TRAVEL", SidCanvasList.getPath());
        assertArrayEquals(new String[]{"Where is the station?", "How much is the ticket?", "Please stop here"}, m.SEL_QUES_LIST.items);
        // Ans is indexed like the phrase list, so Ans[1] is the answer to "How much is the
        // ticket?".
        assertEquals("Ticket kitne ka hai?", m.Ans[1]);
        command(m.SEL_QUES_LIST_Back);
        assertSame(m.SEL_FINAL_CAT, current());
        assertEquals("/HINDI/USEFUL PHRASES", SidCanvasList.getPath());
    }

    @Test
    public void phraseScreenShowsThePhraseAndPagesWithinTheList() throws Exception {
        // (2, 0) opens USEFUL NUMBERS then ONE TO FIVE; choosing index 1 then opens "Two".
        toPhraseList(2, 0);
        TextCanvas2 t = (TextCanvas2) choose(1, m.SEL_QUES_LIST_OK);
        assertEquals("Two", t.Ques[t.index]);
        assertEquals("Do", t.v[t.index]);
        // Six Rights stop at index 4 and six Lefts at 0, so paging stays within the five phrases.
        for (int i = 0; i < 6; i++) key(Canvas.RIGHT);
        assertEquals(4, t.index);
        for (int i = 0; i < 6; i++) key(Canvas.LEFT);
        assertEquals(0, t.index);
        // CMD_NEXT moves one phrase forward and CMD_Back one phrase back, from 0 to 1 and back to
        // 0.
        command(TextCanvas2.CMD_NEXT);
        assertEquals(1, t.index);
        command(TextCanvas2.CMD_Back);
        assertEquals(0, t.index);
        command(TextCanvas2.CMD_BACK_LAST_SCreen);
        assertSame(m.SEL_QUES_LIST, current());
        assertEquals("/HINDI/USEFUL NUMBERS/ONE TO FIVE", SidCanvasList.getPath());
    }

    @Test
    public void phraseScreenScrollsDownOnlyWhileTextRunsPastTheBottomAndUpStopsAtTheTop() throws Exception {
        // 200 NUL characters, each replaced by the 20-character phrase, give 4000 characters, far
        // more than fits on a 176 by 220 screen.
        String longText = new String(new char[200]).replace("\0", "Kripya yahan rukiye ");
        TextCanvas2 t = new TextCanvas2(m, new String[]{"Q", "Q"}, new String[]{longText, "Ek"}, 0, "t");
        Graphics g = Image.createImage(176, 220).getGraphics();
        // The canvas is built and painted off screen, but its handlers still run on the event
        // thread like real key events.
        onEventThread(() -> {
            t.paint(g);
            assertTrue(t.stringLeft);
            t.keyPressed(t.getKeyCode(Canvas.DOWN));
            // With text left below the bottom, one Down scrolls by exactly one line height.
            assertEquals(t.lineHeight, t.subtractY);
            t.keyPressed(t.getKeyCode(Canvas.UP));
            // Two Ups from one line of scroll stop at 0 instead of going negative.
            t.keyPressed(t.getKeyCode(Canvas.UP));
            assertEquals(0, t.subtractY);
            // Right moves to the short "Ek", which fits, so stringLeft turns false and Down no
            // longer scrolls.
            t.keyPressed(t.getKeyCode(Canvas.RIGHT));
            t.paint(g);
            assertFalse(t.stringLeft);
            t.keyPressed(t.getKeyCode(Canvas.DOWN));
            assertEquals(0, t.subtractY);
        });
    }

    static String write(String name, byte[] data) throws Exception {
        // The file goes into the classpath root, the directory the resource "/" resolves to, and
        // the returned "/name" is the path the parsers are given.
        File f = new File(new File(TranslationMainTest.class.getResource("/").toURI()), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return "/" + name;
    }

    @Test
    public void parseTitleKeepsCommaTerminatedEntriesOnly() throws Exception {
        TitleParser p = m.ANS_PARSER;
        // "tail" has no closing comma, so only the two comma-terminated entries are kept.
        assertArrayEquals(new String[]{"Namaste", "Aap kaise hain?"}, p.Parse_Title(write("a.txt", "Namaste,Aap kaise hain?,tail".getBytes())));
        assertArrayEquals(new String[]{"Ek"}, p.Parse_Title(write("b.txt", "Ek,".getBytes())));
        // A missing file yields an empty array rather than an exception.
        assertEquals(0, p.Parse_Title("/missing.txt").length);
    }

    @Test
    public void readTextReadsACountThenThatManyStrings() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The count is written first, then that many writeUTF strings, which is the layout
        // readText reads back.
        out.writeInt(2);
        out.writeUTF("Namaste");
        out.writeUTF("Dhanyavaad");
        assertArrayEquals(new String[]{"Namaste", "Dhanyavaad"}, new TitleParser().readText(write("text.dat", bytes.toByteArray())));
    }

    @Test
    public void zExitEndsTheMidletAndDestroyAppEmptiesThePath() throws Exception {
        SidCanvasList.SetPath("HINDI");
        // destroyApp must empty the shared path set just before.
        m.destroyApp(true);
        assertEquals("", SidCanvasList.getPath());
        highlight(4);
        // Index 4 is EXIT; the command goes straight to the host without waiting on the event
        // thread, and the loop then polls for about 5 seconds until the host no longer reports
        // this MIDlet as current.
        host.commandAction(menuOk, current());
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == m; i++) Thread.sleep(50);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
