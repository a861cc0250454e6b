/*
 * Loads string arrays from classpath resources in two formats. Parse_Title reads a resource byte
 * by byte and cuts it at commas; readText reads a count followed by that many strings written by
 * DataOutput.writeUTF.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TitleParser 
{
    Vector Titles = new Vector();
    String[] titles = null;
    /**
     * Each byte becomes one char with no charset decoding, and text after the last comma is
     * dropped: "a,b,c" gives {"a", "b"}. Titles is cleared first so repeated calls do not
     * accumulate; read errors are printed and whatever was parsed is returned.
     */
    public String[] Parse_Title(String file)
    {
        Titles.removeAllElements();
         InputStream is=  this.getClass().getResourceAsStream(file);
        StringBuffer sb = new StringBuffer();
        int ch = 0;
        String str = null;

                
            try
            {
                while((ch = is.read()) != -1)
                {
                    sb.append((char)ch);
                    if((char)ch == ',')
                    {
                        str = sb.toString().substring(0, sb.length()-1);
                        Titles.addElement(str);
                        sb.delete(0,sb.length());
                    }
                }
                System.out.println("the sb is---" +Titles.toString());
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                try
                {
                    is.close();
                }
                catch(Exception ex)
                {
                }
            }

        
        titles = new String[Titles.size()];
        for (int i=0;i<Titles.size();i++)
        {
            titles[i] = Titles.elementAt(i).toString();
        }
        return titles;
    }
    
        public String[] readText(String url) throws IOException
    {
           
          InputStream file= this.getClass().getResourceAsStream(url);
        DataInputStream in = new DataInputStream(file);
        try
        {
            // The count is a 4-byte big-endian int; a short stream throws EOFException to the
            // caller, and the finally block still closes the stream.
            int count = in.readInt();
            String[] data = new String[count];
            for ( int i = 0; i < count; i++)
            {
                data[i] = in.readUTF();
            }
            System.out.println("data is-----" + data);
            return data;
        }
        finally
        {
            in.close();
        }
    }
}
