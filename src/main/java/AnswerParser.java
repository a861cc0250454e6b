/**
 * Reads an answers file, ans.txt, in the same comma-terminated format as TitleParser.
 */
public class AnswerParser extends TitleParser {
}
