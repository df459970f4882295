/*
 * Tests the declension rules in Word on nouns from the shipped dictionary. For each listed noun,
 * the sixteen forms from getAllForms are compared with an expected line that covers all three
 * genders and several stem changes. Two hand-built strong feminines with very short bases test the
 * edges of the ending rules, and a second test checks English plurals and the indefinite article.
 */
package com.evdarex.nouns;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The declension rules in Word, on the words of the shipped dictionary. */
public class WordTest extends AppHarness {

    @Test
    public void declinesEachBranchThatTheShippedWordsTake() {
        // getAllForms: case by case, singular then plural, the definite form first in each pair
        String[][] expected = {
            {"hestur", "hesturinn hestur hestarnir hestar hestinn hest hestana hesta hestinum hesti hestunum hestum hestsins hests hestanna hesta"},
            {"bær", "bærinn bær bæirnir bæir bæinn bæ bæina bæi bænum bæ bæjunum bæjum bæjarins bæjar bæjanna bæja"},
            {"dagur", "dagurinn dagur dagarnir dagar daginn dag dagana daga deginum degi dögunum dögum dagsins dags daganna daga"},
            {"tími", "tíminn tími tímarnir tímar tímann tíma tímana tíma tímanum tíma tímunum tímum tímans tíma tímanna tíma"},
            {"kennari", "kennarinn kennari kennararnir kennarar kennarann kennara kennarana kennara kennaranum kennara kennurunum kennurum kennarans kennara kennaranna kennara"},
            {"himinn", "himinninn himinn himnarnir himnar himininn himin himnana himna himninum himni himnunum himnum himinsins himins himnanna himna"},
            {"helgi", "helgin helgi helgarnar helgar helgina helgi helgarnar helgar helginni helgi helgunum helgum helgarinnar helgar helganna helga"},
            {"kona", "konan kona konurnar konur konuna konu konurnar konur konunni konu konunum konum konunnar konu kvennanna kvenna"},
            {"borg", "borgin borg borgirnar borgir borgina borg borgirnar borgir borginni borg borgunum borgum borgarinnar borgar borganna borga"},
            {"kenning", "kenningin kenning kenningarnar kenningar kenninguna kenningu kenningarnar kenningar kenningunni kenningu kenningunum kenningum kenningarinnar kenningar kenninganna kenninga"},
            {"verslun", "verslunin verslun verslanirnar verslanir verslunina verslun verslanirnar verslanir versluninni verslun verslununum verslunum verslunarinnar verslunar verslananna verslana"},
            {"gjöf", "gjöfin gjöf gjafirnar gjafir gjöfina gjöf gjafirnar gjafir gjöfinni gjöf gjöfunum gjöfum gjafarinnar gjafar gjafanna gjafa"},
            {"kvæði", "kvæðið kvæði kvæðin kvæði kvæðið kvæði kvæðin kvæði kvæðinu kvæði kvæðunum kvæðum kvæðisins kvæðis kvæðanna kvæða"},
            {"ríki", "ríkið ríki ríkin ríki ríkið ríki ríkin ríki ríkinu ríki ríkjunum ríkjum ríkisins ríkis ríkjanna ríkja"},
            {"auga", "augað auga augun augu augað auga augun augu auganu auga augunum augum augans auga augnanna augna"},
            {"fjall", "fjallið fjall fjöllin fjöll fjallið fjall fjöllin fjöll fjallinu fjalli fjöllunum fjöllum fjallsins fjalls fjallanna fjalla"},
            {"vandamál", "vandamálið vandamál vandamálin vandamál vandamálið vandamál vandamálin vandamál vandamálinu vandamáli vandamálunum vandamálum vandamálsins vandamáls vandamálanna vandamála"},
        };
        // The dictionary form serves as the failure message, so a mismatch names the word; word()
        // fails first if the form is not in the dictionary.
        for (String[] word : expected) {
            assertEquals(word[0], word[1], String.join(" ", word(word[0]).getAllForms()));
        }
        // strong feminines whose root or base is shorter than the endings looked for
        assertEquals("róar", strongFeminine("ró").decline(Word.Case.GENITIVE, Word.NounNumber.SINGULAR, false));
        // A one-letter base comes back unchanged as the nominative singular.
        assertEquals("á", strongFeminine("á").decline(Word.Case.NOMINATIVE, Word.NounNumber.SINGULAR, false));
    }

    /**
     * Only base, gender and type are set, with no translation or endings, so the rules in Word
     * alone decide the forms.
     */
    private static Word strongFeminine(String base) {
        Word word = new Word();
        word.setBase(base);
        word.setGender("f");
        word.setType("strong");
        return word;
    }

    @Test
    public void formsEnglishPluralsAndIndefinites() {
        // The expected plurals cover an irregular form, y to ies after a consonant, y kept after a
        // vowel, ch to ches, and a plain added s.
        assertEquals("women", word("kona").getEnglishPlural());
        assertEquals("cities", word("borg").getEnglishPlural());
        assertEquals("monkeys", word("api").getEnglishPlural());
        assertEquals("days", word("dagur").getEnglishPlural());
        assertEquals("churches", word("kirkja").getEnglishPlural());
        assertEquals("horses", word("hestur").getEnglishPlural());
        // A word with nothing but a translation still gets its plural by the same rules.
        Word boy = new Word();
        boy.setTranslation("boy");
        assertEquals("boys", boy.getEnglishPlural());

        // "an hour" shows that the article depends on more than whether the first letter is a
        // vowel.
        assertEquals("an eye", word("auga").getIndefiniteEnglish());
        assertEquals("an hour", word("tími").getIndefiniteEnglish());
        assertEquals("a horse", word("hestur").getIndefiniteEnglish());
    }
}
