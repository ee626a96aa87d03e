package cn.galvizo.level2.util;

/**
 * Decides whether a typed keyword is worth a stock search: a code, a pinyin abbreviation or a
 * name, that is letters, digits and Chinese characters (with the dots, dashes and spaces that
 * codes and names carry). Anything else, punctuation only for example, finds no stock.
 */
public class SearchInputValidator {

    private static final SearchInputValidator INSTANCE = new SearchInputValidator();

    public static SearchInputValidator getInstance() {
        return INSTANCE;
    }

    private SearchInputValidator() {
    }

    public boolean isValid(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        boolean hasWordChar = false;
        for (int i = 0; i < keyword.length(); i++) {
            char c = keyword.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                hasWordChar = true;
            } else if (c != '.' && c != '-' && c != ' ' && c != '*') {
                return false;
            }
        }
        return hasWordChar;
    }
}
