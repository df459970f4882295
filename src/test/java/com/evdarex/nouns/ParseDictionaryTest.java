/*
 * Tests ParseDictionary on dictionary XML written as strings, with no resource file. A pull parser
 * from XmlPullParserFactory reads the string, and a dynamic proxy presents it as the
 * XmlResourceParser that ParseDictionary takes, forwarding each call by reflection. The tests
 * cover the word fields, all sixteen override tags, an empty element and a null parser.
 */
package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParseDictionaryTest {

    private static ArrayList<Word> parse(String xml) throws Exception {
        XmlPullParser pull = XmlPullParserFactory.newInstance().newPullParser();
        pull.setInput(new StringReader(xml));
        // Calls to methods declared by XmlPullParser are forwarded. Methods declared only by
        // AttributeSet or XmlResourceParser would throw at invoke, because pull does not implement
        // them.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> method.invoke(pull, args));
        ParseDictionary dictionary = new ParseDictionary(parser);
        dictionary.parse();
        // parse() fills the words field, which is read directly after the call.
        return dictionary.words;
    }

    @Test
    public void readsTheFieldsAndEveryOverrideTag() throws Exception {
        // Tags and forms are paired by index, in the order getAllForms returns them: case by case,
        // singular before plural, definite before indefinite.
        String[] tags = {"nom_sing_def", "nom_sing", "nom_plu_def", "nom_plu", "acc_sing_def", "acc_sing",
                "acc_plu_def", "acc_plu", "dat_sing_def", "dat_sing", "dat_plu_def", "dat_plu",
                "gen_sing_def", "gen_sing", "gen_plu_def", "gen_plu"};
        String[] forms = ("maðurinn maður mennirnir menn manninn mann mennina menn manninum manni mönnunum mönnum"
                + " mannsins manns mannanna manna").split(" ");
        String xml = "<dictionary><word><base>hest|ur</base><gender>m</gender><type>strong</type>"
                + "<translation>horse</translation></word><word><base>mað|ur</base><gender>m</gender>"
                + "<type>strong</type><translation>man</translation><english_plural>men</english_plural>";
        for (int i = 0; i < tags.length; i++) {
            xml += "<" + tags[i] + ">" + forms[i] + "</" + tags[i] + ">";
        }
        ArrayList<Word> words = parse(xml + "</word></dictionary>");

        assertEquals(2, words.size());
        Word man = words.get(1);
        // Position is the zero-based order of the word in the XML.
        assertEquals(1, man.getPosition());
        assertEquals("mað|ur", man.base);
        assertEquals(Word.Gender.MASCULINE, man.gender);
        assertEquals(Word.Type.STRONG, man.type);
        assertEquals("man", man.translation);
        assertEquals("men", man.getEnglishPlural());
        // Every override replaces the computed form, so getAllForms returns the sixteen given
        // forms exactly.
        assertEquals(String.join(" ", forms), String.join(" ", man.getAllForms()));
        // The first word has no overrides, so its form comes from the rules: the base "hest|ur"
        // gives the genitive singular "hests".
        assertEquals("hests", words.get(0).decline(Word.Case.GENITIVE, Word.NounNumber.SINGULAR, false));
    }

    @Test
    public void emptyChildGetsAnEmptyValueAndANullParserGivesNoWords() throws Exception {
        ArrayList<Word> words = parse("<dictionary><word><base>borg</base><gender>f</gender><type>strong</type>"
                + "<translation></translation></word></dictionary>");
        // An empty element gives an empty string, not null.
        assertEquals("", words.get(0).translation);
        assertEquals(Word.Gender.FEMININE, words.get(0).gender);

        // A null parser is accepted; parse() then leaves the word list empty instead of throwing.
        ParseDictionary none = new ParseDictionary(null);
        none.parse();
        assertTrue(none.words.isEmpty());
    }
}
