/*
 * Shows one question and answer pair at a time from the parallel arrays Ques and v, word-wrapped
 * on a full-screen canvas. The field index picks the pair; the Next and Prev commands and the left
 * and right keys move it within 0..Max and reset the vertical scroll. Each paint resets curX and
 * curY from the scroll offset subtractY, then drawText lays out the question and the answer line
 * by line, advancing the shared curY. drawText sets stringLeft when text runs past the area
 * height, and the down key only scrolls while it is set. The Back command returns control through
 * mas.QuesLST().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextCanvas2 extends Canvas implements CommandListener
{
    
    protected int bgColor = 0xCCDDFF;
    protected int foreColor = 0x000000;
    protected int foreSelectedColor = 0xFFFFFF;
    protected int backColor = 0xCCDDFF;
    protected int backSelectedColor = 0x305A71;
    protected int borderWidth = 2;
    protected int borderColor =  0xCCDDFF;
    protected int borderSelectedColor = 0x305A71;
    
    boolean firstTime = true;
    boolean stringLeft = false;
    boolean lastStringLeft;
    boolean startStringLeft;
    
    public static final int styles[] =
    {
        Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_ITALIC
    };
    public static final int sizes[] =
    {
        Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE
    };
    public static final int faces[] =
    {
        Font.FACE_SYSTEM, Font.FACE_MONOSPACE, Font.FACE_PROPORTIONAL
    };
    /**
     * Starts as the system face, bold, medium; paint sets it on the Graphics and on the first
     * paint reads it back, so line height and wrapping are measured with it.
     */
    Font font = Font.getFont(faces[0], styles[1], sizes[1]);
    
    int height;// text display area hieght
    int curX; // X coordinate of current character being printed
    int curY; // Y coordinate of current character being printed
    int curLineWidth; // current line of text's range	
    int width;// text display area width
    int startString; // starting String number currently displayed
    int lastString; // last String number currently displayed
    int lineHeight; // line height
    int subtractX; //  X amount which needs to be subtracted from current 
    //      coordinates to get to the faces display
    int subtractY; //  Y amount which needs to be subtracted from current 
    //      coordinates to get to the faces display
    String[] textDetail; //Text detail array. Each element of the array is a different string
    
    /**
     * Owner whose QuesLST() is called when the Back command fires.
     */
    TranslationMain mas;
    /**
     * The three commands are static and are created again by every constructor, so commandAction
     * compares against the instances of the most recently built canvas.
     */
    public static Command CMD_NEXT;
    public static Command CMD_Back;
    public static Command CMD_BACK_LAST_SCreen;
    
    Display display;
    String selectedSubString;
    String selectedSublist;
    /**
     * Position of the shown pair, kept in 0..Max by every key and command handler.
     */
    int index = 0;
    int Max = 0;
    String[] v;
    Image Indexer = null;
        Image LeftArrow = null;
        Image RightArrow = null;
    String[] Ques;
    /**
     * v must hold at least one element (v[0] is logged here), and Ques needs an entry for every
     * index of v because paint reads Ques[index]; Sel_index becomes the starting position.
     */
    public TextCanvas2(TranslationMain m,String[] Ques, String[] v, int Sel_index, String Title)
    {
        this.setFullScreenMode(true);
        this.setTitle(Title);
        this.Ques = Ques;
        mas = m;
        System.out.println("-----------------------"+v[0].toString());
        this.v = v;
        index = Sel_index;
        // For five answers Max is 4, so positions run 0..4 and the counter reads "1/5" to "5/5".
        Max = v.length - 1;
        // The static commands are null until created here, so this call must come before
        // addCommand.
        initCommands();
        this.addCommand(CMD_NEXT);
        this.addCommand(CMD_BACK_LAST_SCreen);
        try
        {
            Indexer = Image.createImage("/Untitled-2.png");
            LeftArrow = Image.createImage("/LEFT.png");
            RightArrow = Image.createImage("/RIGHT.png");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        this.setCommandListener(this);
        
    }
    
    protected void paint(Graphics g)
    {
        this.setFullScreenMode(true);
        g.setColor(0x0606FF);
        g.fillRect(0, 0, getWidth(), getHeight());
         g.setFont(font);
        
        
        // The "n/total" counter is only logged, not drawn.
        String i = (index+1) + "/" + (Max+1);
        System.out.println("current index---" + i);
        
        g.setColor(0x0606FF);
        
        //Select Text
       
        String p = v[index];
        // The command set is rebuilt on every paint from the position: Prev only when index is
        // above 0, Next only while index is below Max; with a single pair neither is shown.
        if(index > 0)
        {
            this.addCommand(CMD_Back);
        }
        if(index == 0)
        {
            this.removeCommand(CMD_Back);
        }
        if(index > Max || index == Max)
        {
            this.removeCommand(CMD_NEXT);
        }
        if(index <Max)
        {
            this.addCommand(CMD_NEXT);
        }
        
        
        // One-time layout: width keeps a 6-pixel margin and height drops one line per line-height
        // of screen, e.g. a 320-pixel screen with 20-pixel lines gives 320 - 16 = 304.
        if (firstTime)
        {
            System.out.println("First Time");
            font = g.getFont();
            firstTime = false;
            stringLeft = false;
            lastStringLeft = false;
            
            lineHeight = font.getHeight();
            width =  (this.getWidth()) - 6;
            height = this.getHeight() - (this.getHeight() / lineHeight);
            curX = 0;
            curY = 0;
            subtractX = 0;
            subtractY = 0;
            lastString = 0;
            
        }
        
        // Starting above the origin by the scroll offset pushes earlier lines off the top, so
        // scrolling down by one lineHeight hides one line.
        curX = 0 - subtractX;
        curY = 0 - subtractY;
        startStringLeft = true;
        
        g.setColor(0x0606FF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        
        g.setColor(0x0606FF);
        
        System.out.println("Writing.........");
        g.setColor(0X0000);
        // The header image is centred horizontally, 3 pixels below the top edge.
        g.drawImage(Indexer , this.getWidth()/2-Indexer.getWidth()/2, 3 , 0);
         g.setColor(0x0606FF);
        //QuES
         g.translate(25,20);
         drawText(g,Ques[index], 0);
        // When the question alone fills the area, the answer is not drawn on this paint.
        if (stringLeft)
        {

            return;
        }
         g.translate(-25,-20);
        //Ans
        g.translate(25,40);
        // The answer is drawn in black, after the question's colour.
        g.setFont(font);
        g.setColor(0x0);
        drawText(g,p, 0);
        if (stringLeft)
        {
            
            return;
        }
         g.translate(-25,-40);
    }
    
    /**
     * Down scrolls one line only if the last paint left text undrawn; up scrolls back only while
     * scrolled; left and right page with the same bounds as the commands; fire does nothing.
     */
    protected void keyPressed(int keyCode)
    {
        int k = getGameAction(keyCode);
        
        if(k == Canvas.DOWN)
        {
            if (stringLeft)
            {
                subtractY = subtractY + lineHeight;
            }
            repaint();
        }
        
        else if(k == Canvas.UP)
        {
            
            if (subtractY != 0)
            {
                subtractY = subtractY - lineHeight;
            }
            repaint();
        }
        
        else if(k != Canvas.FIRE)
        {
            
            if(k == Canvas.LEFT)
            {
                subtractY = 0;
                if(index > 0)
                {
                    index--;
                }
                repaint();
            }
            else if(k == Canvas.RIGHT)
            {
                subtractY = 0;
                if(index < Max)
                {
                    index++;
                }
                repaint();
            }
        }
        repaint();
    }
    
    /**
     * Measures with the canvas font field, not with the font set on g.
     */
    private int StringWidth(String s, Graphics g)
    {
        return font.charsWidth(s.toCharArray(), 0, s.length());
    }
    
    /**
     * Scrolls the text while an up or down key is held
     */
    protected void keyRepeated(int keyCode)
    {
        int k = this.getGameAction(keyCode);
        // Same scroll rules as keyPressed, without paging, so holding a key keeps moving one line
        // per repeat.
        if(k == Canvas.DOWN)
        {
            if (stringLeft)
            {
                subtractY = subtractY + lineHeight;
            }
        }
        
        else if(k == Canvas.UP)
        {
            
            if (subtractY != 0)
            {
                subtractY = subtractY - lineHeight;
            }
        }
        repaint();
    }
    
    /**
     * A subroutine to print a string
     * @param g a graphics object
     * @param str string to be printed
     * @param typeOfPrinted Type of text being printed
     */
    private void drawText(Graphics g, String str, int typeOfPrinted)
    { 	int totalLengthDrawn = 0;
        // Splits str into lines no wider than width, drawing each at curY and advancing curY by
        // lineHeight until the text ends or the area height is reached.
        int countCharWidth = 0; 
        int substrStart = 0; 
        int substrEnd = 0; 
        int x = 0; 
        int currentChar = 0; 
        
        char[] charArray = str.toCharArray(); 
        int showStringLength = str.length();
        // The outer loop ends once the summed widths of the drawn lines reach this total.
        int totalStringWidth = font.charsWidth(charArray, 0, showStringLength);
        
        
        boolean endOfStr = false;
        boolean widthOfWord = false;
        boolean incrementCurString = false;
        boolean drawTextExecuted = false;
        
        lastStringLeft = false; 
        
        while (totalLengthDrawn < totalStringWidth)
        {
            

            // If an earlier call already filled the area, nothing is drawn and stringLeft flags
            // the rest for scrolling.
            if (curY < height)
            {	
                stringLeft = false;
                endOfStr = false;
                widthOfWord = false;
                countCharWidth = 0;
                
                curLineWidth = width;
                
                // Adds characters to the current line until its pixel width reaches the limit or
                // the string ends.
                while(countCharWidth < curLineWidth && currentChar < showStringLength)
                {
                    // At a space, measures the space and the following word; e.g. with width 100,
                    // 80 pixels used and a 25-pixel " word", 105 > 100 so the line ends before the
                    // space and the word moves down.
                    if(charArray[currentChar] == ' ')
                    {
                        // measure the next word to see whether it still fits on this line
                        int widthSpaces = countCharWidth;
                        for(int currentSpaceChar = currentChar; ; currentSpaceChar++)
                        {
                            // Near the string's last character the measure stops, so the final
                            // character is never counted in the word width.
                            if((currentSpaceChar >= (showStringLength - 1)))
                            {
                                endOfStr = true;
                                System.out.println("end of text");
                                break;
                            }
                            
                            widthSpaces = widthSpaces + font.charWidth(charArray[currentSpaceChar]);
                            if(charArray[currentSpaceChar + 1] == ' ')
                            {
                                break;
                            }
                            
                        }
                        
                        if(widthSpaces > curLineWidth)
                        {
                            widthOfWord = true;
                            break;
                        }
                    }
                    
                    countCharWidth += font.charWidth(charArray[currentChar]);
                    
                    currentChar++;
                    substrEnd = currentChar;
                    
                    // A newline ends the line after it is consumed, so it is included in the drawn
                    // substring.
                    if (charArray[currentChar-1]=='\n')
                    {
                        break;	
                    }
                }
                
                System.out.println("Alex   656 767 ");
                g.drawString(str.substring(substrStart, substrEnd), curX, curY,  g.LEFT | g.TOP );
                
                // Records which text reached the top line; every call here passes 0.
                if (curY == 0)
                {		
                    startString = typeOfPrinted;	
                }
                
                drawTextExecuted = true;
                lastString = typeOfPrinted;
                curY += lineHeight;
                curX = 0;
                // Past the bottom, the remaining text is flagged so the down key may scroll
                // further.
                if (curY >= height)
                {
                    stringLeft = true;
                    if (drawTextExecuted)
                    {
                        lastStringLeft = true;
                    }
                    break;		
                }	
                stringLeft = false;	
              
                // All characters consumed: the text is finished even if the width total has not
                // been reached.
                if(currentChar >= showStringLength)
                {
                    break;
                }
                substrStart = substrEnd;
               
                // Next line starts where this one ended, and its width counts toward the loop
                // limit.
                totalLengthDrawn = totalLengthDrawn + countCharWidth;
            }
            else
            {
                stringLeft = true;
                if (drawTextExecuted)
                {
                    lastStringLeft = true;
                }
                break;
            }
        }
    }
    
    /**
     * TextCanvas command actions
     */
    public void commandAction(Command c, Displayable displayable)
    {
        // Next and Prev move within 0..Max and reset scrolling; at either end the command is
        // ignored.
        if(c == CMD_NEXT)
        {
            if(index < Max)
            {
                subtractY = 0;
                index++;
                repaint();
            }
        }
        
        if(c == CMD_Back)
        {
            if(index > 0)
            {
                subtractY = 0;
                index--;
                repaint();
            }
        }
        
        if(c == CMD_BACK_LAST_SCreen)
        {
            mas.QuesLST();
        }
    }
    
    private void initCommands()
    {
        // Priorities order the commands in the device menu, lower numbers first.
        CMD_NEXT = new Command("Next", Command.BACK, 1);
        CMD_Back = new Command("Prev.", Command.EXIT, 18);
        CMD_BACK_LAST_SCreen= new Command("Back", Command.EXIT, 20);
    }
    
}
