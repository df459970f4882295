package com.evdarex.nouns;

import android.util.Log;

import java.util.ArrayList;

public class Word {
    public enum Type {WEAK, STRONG}
    public enum Gender {MASCULINE, FEMININE, NEUTER}
    public enum NounNumber {SINGULAR, PLURAL}
    public enum Case {NOMINATIVE, ACCUSATIVE, DATIVE, GENITIVE}

    // fields used in memory system
    public int position;
    public String base;
    public String translation;
    public Gender gender;
    public Type type;
    public int fails;
    public int confidenceLevel;
    public Boolean isLearnt;

    // values for handling nouns
    private String root;
    public String[] singularEndings = {"", "", "", ""};
    public String[] pluralEndings = {"", "", "", ""};
    public String[] singularEndingsDefinite = {"", "", "", ""};
    public String[] pluralEndingsDefinite = {"", "", "", ""};

    // Icelandic endings for use when forming cases
    private String[] endingsMascWeakSing = {"i", "a", "a", "a"};
    private String[] endingsMascWeakPlu = {"ar", "a", "um", "a"};
    private String[] endingsMascStrongSing = {"ur", "", "i", "s"};
    private String[] endingsMascStrongPlu = {"ar", "a", "um", "a"};
    private String[] endingsMascStrongRSing = {"r", "", "", "jar"};
    private String[] endingsMascStrongRPlu = {"ir", "i", "jum", "ja"};
    private String[] endingsFemWeakSing = {"a", "u", "u", "u"};
    private String[] endingsFemWeakPlu = {"ur", "ur", "um", "na"};
    private String[] endingsFemWeakISing = {"i", "i", "i", "ar"};
    private String[] endingsFemWeakIPlu = {"ar", "ar", "um", "a"};
    private String[] endingsFemStrongSing = {"", "", "", "ar"};
    private String[] endingsFemStrongPlu = {"ir", "ir", "um", "a"};
    private String[] endingsFemStrongIngSing = {"", "u", "u", "ar"};
    private String[] endingsFemStrongIngPlu = {"ar", "ar", "um", "a"};
    private String[] endingsFemStrongUnSing = {"un", "un", "un", "unar"};
    private String[] endingsFemStrongUnPlu = {"anir", "anir", "unum", "ana"};
    private String[] endingsNeutWeakSing = {"a", "a", "a", "a"};
    private String[] endingsNeutWeakPlu = {"u", "u", "um", "na"};
    private String[] endingsNeutStrongSing = {"", "", "i", "s"};
    private String[] endingsNeutStrongPlu = {"", "", "um", "a"};
    private String[] endingsNeutStrongISing = {"i", "i", "i", "is"};
    private String[] endingsNeutStrongIPlu = {"i", "i", "um", "a"};

    // definite article endings for use when forming cases
    private String[] articlesMascSing = {"inn", "inn", "num", "ins"};
    private String[] articlesMascPlu = {"nir", "na", "num", "nna"};
    private String[] articlesFemSing = {"in", "ina", "inni", "innar"};
    private String[] articlesFemPlu = {"nar", "nar", "num", "nna"};
    private String[] articlesNeutSing = {"i\u00f0", "i\u00f0", "nu", "ins"};
    private String[] articlesNeutPlu = {"in", "in", "num", "nna"};

    private String[] caseLabels = {"nom.", "acc.", "dat.", "gen."}; // used by the HTML table method
    private String englishPlural;

    // This method gets the form as written in a dictionary, without the |
    // separating the ending.
    public String getDictionaryForm () {
        int pos = base.indexOf("|");
        if (pos < 0) {
            return base;
        } else {
            return base.substring(0, pos) + base.substring(pos + 1);
        }
    }

    // This is the main method - it handles the logic of producing any case form.
    public String decline(Word.Case caseWanted, Word.NounNumber number, Boolean definite) {
        // This local variable (different from the root field) will be the form
        // that the calling method will actually be seeing.
        String root = getRoot();

        String[] endingSet = new String[4];
        String[] endingSetPlural = new String[4];

        switch (gender) {
            case MASCULINE:
                if (type == Type.WEAK) {
                    endingSet = endingsMascWeakSing;
                    endingSetPlural = endingsMascWeakPlu;
                } else { // strong masc.
                    endingSet = endingsMascStrongSing;
                    endingSetPlural = endingsMascStrongPlu;

                    // NB endingsMascStrong[0] is a placeholder that will be replaced by the base ending
                    endingSet[0] = getBaseEnding();

                    // Swaps in the -r table after endingSet[0] was already overwritten, so the
                    // base ending only lands in endingsMascStrongSing, and that shared array keeps
                    // it for every later Word that declines as strong masculine.
                    if (base.substring(base.length() - 2).equalsIgnoreCase("|r")) {
                        endingSet = endingsMascStrongRSing;
                        endingSetPlural = endingsMascStrongRPlu;
                    }
                }
                break;
            case FEMININE:
                if (type == Type.WEAK) {
                    endingSet = endingsFemWeakSing;
                    endingSetPlural = endingsFemWeakPlu;

                    // amend these endings if it's a fem. weak word ending in -i
                    if (base.substring(base.length() - 2).equalsIgnoreCase("|i")) {
                        endingSet = endingsFemWeakISing;
                        endingSetPlural = endingsFemWeakIPlu;
                    }

                } else { // strong fem.
                    endingSet = endingsFemStrongSing;
                    endingSetPlural = endingsFemStrongPlu;

                    // amend these endings if it's a word ending in -ing
                    if (root.toLowerCase().endsWith("ing")) {
                        endingSet = endingsFemStrongIngSing;
                        endingSetPlural = endingsFemStrongIngPlu;
                    }

                    // amend these endings if it's a word ending in -un
                    if (base.toLowerCase().endsWith("un")) {
                        endingSet = endingsFemStrongUnSing;
                        endingSetPlural = endingsFemStrongUnPlu;
                    }

                }
                break;
            case NEUTER:
                if (type == Type.WEAK) {
                    endingSet = endingsNeutWeakSing;
                    endingSetPlural = endingsNeutWeakPlu;
                } else { // strong neut.
                    endingSet = endingsNeutStrongSing;
                    endingSetPlural = endingsNeutStrongPlu;

                    // amend these endings if necessary
                    if (base.substring(base.length() - 1).equalsIgnoreCase("i")) {
                        endingSet = endingsNeutStrongISing;
                        endingSetPlural = endingsNeutStrongIPlu;

                        // also remove the -i from the root
                        root = root.substring(0, root.length() - 1);
                    }

                    // if the root is the whole base form, perform a-change in the non-genitive plural
                    if (base.equalsIgnoreCase(root) &&
                            (number == NounNumber.PLURAL && caseWanted != Case.GENITIVE)) {
                        int aPos = root.lastIndexOf("a");
                        int auPos = root.lastIndexOf("au");
                        // Skips roots whose last "a" begins an "au", since lastIndexOf("a") and
                        // lastIndexOf("au") then match; e.g. "haus" keeps its vowel.
                        if (aPos >= 0 && auPos != aPos) {
                            if (!getDictionaryForm().equalsIgnoreCase("vandam\u00e1l")) {
                                root = performAChange(root);
                            }
                        }
                    }
                }
                break;
        }

        // default includes singular, which is defined in first switch
        switch (number) {
            case PLURAL: endingSet = endingSetPlural; break;
        }

        // default to nominative
        String ending;
        switch (caseWanted) {
            case NOMINATIVE: ending = endingSet[0]; break;
            case ACCUSATIVE: ending = endingSet[1]; break;
            case DATIVE: ending = endingSet[2]; break;
            case GENITIVE: ending = endingSet[3]; break;
            default: ending = endingSet[0]; break;
        }
        Log.d("Word", "root before checking for a-change is " + root);

        // Check for a-umlaut

        // The next if() is kept separate from the block below so I can understand it!
        if (gender == Gender.MASCULINE && caseWanted == Case.NOMINATIVE &&
                number == NounNumber.SINGULAR) {
            ; // don't check for a-change
        } else {
            if (!getDictionaryForm().equalsIgnoreCase("vandam\u00e1l")) { // only vandam\u00e1l should escape a-change
                root = checkAChange(root, ending);
            }
        }
        Log.d("Word", "root after checking for a-change is " + root);
        // this takes the ending and determines whether it should be joined to the article
        String optionalNSuffix = "";
        // The article is picked by gender, number and case, then joined to the ending with any
        // clashing vowel dropped; optionalNSuffix stays empty for indefinite forms.
        if (definite) {
            // Here we use the definite article set
            // default (changed in switch below)
            String[] articleSet = new String[4];
            String[] articlePlural = new String[4];

            switch (gender) {
                case MASCULINE:
                    articleSet = articlesMascSing;
                    articlePlural = articlesMascPlu;
                    break;
                case FEMININE:
                    articleSet = articlesFemSing;
                    articlePlural = articlesFemPlu;
                    break;
                case NEUTER:
                    articleSet = articlesNeutSing;
                    articlePlural = articlesNeutPlu;
                    break;

            }

            // default to singular
            switch (number) {
                case PLURAL: articleSet = articlePlural; break;
            }

            // default to nominative
            String article;
            switch (caseWanted) {
                case NOMINATIVE: article = articleSet[0]; break;
                case ACCUSATIVE: article = articleSet[1]; break;
                case DATIVE: article = articleSet[2]; break;
                case GENITIVE: article = articleSet[3]; break;
                default: article = articleSet[0]; break;
            }

            // now, if we're in the dative plural, shorten the ending
            if (caseWanted == Case.DATIVE && number == NounNumber.PLURAL) {
                // remove last letter
                ending = ending.substring(0, ending.length() - 1);
            }
            Log.d("Word", "checking article and ending for vowel clash");
            // put the ending and the article together
            optionalNSuffix = checkEndingAndArticle(ending, article);
        }

        // now establish whether there are any oddities in the ending or root that affect
        // how they should be put together
        ending = checkEndingForOddities(root, ending);
        root = checkRootForOddities(root, ending);

        // Strong feminines can carry ö in the root that turns back to a before an ending with no
        // u; an empty ending keeps the ö.
        if (gender == Gender.FEMININE && type == Type.STRONG) {
            // we need to see if it's a reverse-A-change situation
            Log.d("Word", "word is strong feminine - checking for reverse-A-change");
            root = reverseAChange(root,ending);
        }

        // now put the root, ending and article together
        String formPlusArticle = root + ending + optionalNSuffix;

        // NB This is not a param
        String numberEndings[] = new String[4];
        String numberEndingsDefinite[] = new String[4];

        switch (number) {
            case SINGULAR:
                numberEndings = singularEndings;
                numberEndingsDefinite = singularEndingsDefinite;
                break;
            case PLURAL:
                numberEndings = pluralEndings;
                numberEndingsDefinite = pluralEndingsDefinite;
                break;
            default:
                numberEndings = singularEndings;
                numberEndingsDefinite = singularEndingsDefinite;
                break;
        }

        // default to nominative
        String caseEnding;
        String caseEndingDefinite;
        switch (caseWanted) {
            case NOMINATIVE:
                caseEnding = numberEndings[0];
                caseEndingDefinite = numberEndingsDefinite[0];
                break;
            case ACCUSATIVE:
                caseEnding = numberEndings[1];
                caseEndingDefinite = numberEndingsDefinite[1];
                break;
            case DATIVE:
                caseEnding = numberEndings[2];
                caseEndingDefinite = numberEndingsDefinite[2];
                break;
            case GENITIVE:
                caseEnding = numberEndings[3];
                caseEndingDefinite = numberEndingsDefinite[3];
                break;
            default:
                caseEnding = numberEndings[0];
                caseEndingDefinite = numberEndingsDefinite[0];
                break;
        }

        // caseEnding should be empty at this LoC if there is no other, but backup check...
        String declension;
        // A non-empty override replaces the whole generated form, root included, and gets the same
        // vowel-clash and dative plural trimming as a regular ending.
        if (caseEnding.length() > 0) {
            String nSuffix = checkEndingAndArticle(caseEnding, optionalNSuffix);


            if (definite && caseWanted == Case.DATIVE && number == NounNumber.PLURAL) {
                // knock off last letter
                caseEnding = caseEnding.substring(0, caseEnding.length() - 1);
            }

            declension = caseEnding + nSuffix;

        } else {
            declension = formPlusArticle;
        }

        // return either the case form or article
        return definite && caseEndingDefinite.length() > 0 ? caseEndingDefinite : declension;
    }

    /**
     * Replaces only the first ö in the root with a, and only when the ending is non-empty and has
     * no u; e.g. "gjöf" + "ar" gives "gjafar".
     */
    private String reverseAChange(String root, String ending) {
        // need to see if there is a \u00f6 in the root
        int aumlautPos = root.indexOf("\u00f6");
        if (aumlautPos >= 0) {
            Log.d("Word","there is a \u00f6 in the root!");
            if (ending.indexOf("u") < 0 && ending.length() != 0) {
                root = root.substring(0, aumlautPos) + "a" + root.substring(aumlautPos + 1);
            } else {
                Log.d("Word","there is a u in the ending or the ending is null");
            }
        } else {
            Log.d("Word","there is no \u00f6 in the root");
        }
        return root;
    }

    // checks the root for things that like an n to avoid doubling up
    private String checkRootForOddities(String root, String ending) {
        // Reads the dictionary form, not the root passed in, so the test is on the whole word
        // while the cut is made on the root.
        if (getDictionaryForm().length() > 3 && ending.length() > 0) {
            String rootFinal3 = getDictionaryForm().substring(getDictionaryForm().length() - 3);
            String rootBeforeLast3 = getDictionaryForm()
                    .substring(getDictionaryForm().length() - 4, getDictionaryForm().length() - 3);
            if (gender == Gender.MASCULINE && rootFinal3.equalsIgnoreCase("inn") &&
                    "aeiou".contains(rootBeforeLast3) == false &&
                    "aeiou".contains(ending.substring(0, 1)) == true) {
                // remove one of the final 2 n's
                root = root.substring(0, root.length() - 2) + "n";
            }
        }
        return root;
    }

    // This checks for endings that like to dispose of an n
    private String checkEndingForOddities(String root, String ending) {
        // first check for "ll"
        if (root.length() > 1 && ending.length() > 0) {
            String rootFinal2 = root.substring(root.length() - 2);
            String endingFirst = ending.substring(0, 1);
            if (rootFinal2.equalsIgnoreCase("ll") && endingFirst.equalsIgnoreCase("n")) {
                // drop the n of the ending
                ending = ending.substring(1);
                return(ending);
            }
        }

        // check for "mm"
        if (root.length() > 1 && ending.length() > 0) {
            String rootFinal2 = root.substring(root.length() - 2);
            String endingFirst = ending.substring(0, 1);
            if (rootFinal2.equalsIgnoreCase("mm") && endingFirst.equalsIgnoreCase("n")) {
                // drop the n of the ending
                ending = ending.substring(1);
                return(ending);
            }
        }

        // now check for "nn"
        if (root.length() > 1 && ending.length() > 0) {
            String rootFinal2 = root.substring(root.length() - 2);
            String endingFirst = ending.substring(0, 1);
            if (rootFinal2.equalsIgnoreCase("nn") && endingFirst.equalsIgnoreCase("n")) {
                // drop the n of the ending
                ending = ending.substring(1);
                return(ending);
            }
        }

        // now check for base endings in -l taking the ending -i
        // if it has -l as last letter because of double l, root would still have more than 1 letters
        if (root.length() > 1 && ending.length() > 0) {
            // A base ending exactly in "|l" drops the dative -i altogether; this relies on the
            // base being at least two characters long.
            String rootBase = base.substring(base.length() - 2);
            if (rootBase.equalsIgnoreCase("|l") && ending.equalsIgnoreCase("i")) {
                return "";
            }
        }

        // now check for roots ending in -t
        if (root.length() > 0 && ending.length() > 0) {
            String rootFinal1 = root.substring(root.length() - 1);
            String endingFirst1 = ending.substring(0, 1);
            if (rootFinal1.equalsIgnoreCase("t") && endingFirst1.equalsIgnoreCase("n")) {
                // drop that n
                ending = ending.substring(1);
                return(ending);
            }
        }

        // check for neuts ending in -ki
        if (gender == Gender.NEUTER) {
            String baseEnding = base.substring(base.length() - 2);
            if (baseEnding.equalsIgnoreCase("ki")) {
                String endingj;
                switch (ending) {
                    case "um": endingj = "jum"; break;
                    case "a": endingj = "ja"; break;
                    case "u": endingj = "ju"; break;
                    default: endingj = ending;
                }
                return endingj;
            }
        }

        // check for neuts ending in -\u00fd
        if (gender == Gender.NEUTER) {
            String baseEnding = base.substring(base.length() - 1);
            if (baseEnding.equalsIgnoreCase("\u00fd")) {
                String endingj;
                switch (ending) {
                    case "um": endingj = "jum"; break;
                    case "a": endingj = "ja"; break;
                    case "u": endingj = "ju"; break;
                    default: endingj = ending;
                }
                return endingj;
            }
        }

        return ending;
    }

    // This puts the ending and article together and looks for strangeness of doubled vowel.
    private String checkEndingAndArticle(String ending, String article) {
        Log.d("article", "article received is " + article);
        Log.d("article", "ending received is " + ending);
        if (article.length() > 0 && ending.length() > 0) {
            String endingFinal1 = ending.substring(ending.length() - 1); //last char
            String articleFirst1 = article.substring(0, 1); // first char
            if ("aeiou".contains(endingFinal1) == true && "aeiou".contains(articleFirst1) == true) {
                Log.d("article", "both vowels!");
                // both are vowels, so, remove the first letter of the article
                article = article.substring(1);
            } else {
                Log.d("article", "not both vowels!");
            }
        }
        return article;
    }

    // This method checks for a-change and also handles masc. weak roots ending in -ar.
    private String checkAChange(String root, String ending) {
        // create variables
        String endingR = "";
        String rootR = root;
        Boolean endsInAr = false;

        if (root.length() > 0 && ending.length() > 0) {

            // remove any -ar if it's a masc. weak word
            if (gender == Gender.MASCULINE && type == Type.WEAK) {
                String rootFinal = rootR.substring(rootR.length() - 2);
                if (rootFinal.equalsIgnoreCase("ar")) {
                    endsInAr = true;
                    endingR = "ar";
                    rootR = rootR.substring(0, rootR.length() - 2);
                }
            }

            String endingFirst = ending.substring(0, 1);
            // Only an ending starting with u triggers a-change; the last "a" of the root becomes ö
            // unless it starts an "au".
            if (endingFirst.equalsIgnoreCase("u")) {
                if (endsInAr) {
                    endingR = "ur";
                }
                // find position of last a
                int vowelPosition = rootR.lastIndexOf("a");
                if (vowelPosition >= 0) {
                    // there is an a in the word, but it could be an au
                    int auPosition = rootR.lastIndexOf("au");
                    if (vowelPosition != auPosition) {
                        rootR = performAChange(rootR);
                    }
                }
            }
            // concatenate any -r
            rootR = rootR + endingR;
        }
        return rootR;
    }
    
    /**
     * Changes only the last "a" in the string; a string with no "a" comes back as it was.
     */
    public String performAChange(String rootR) {
        int vowelPosition;
        String newRoot = rootR;
        vowelPosition = rootR.lastIndexOf("a");
        if (vowelPosition >= 0) {
            newRoot = rootR.substring(0, vowelPosition) + "\u00f6" + rootR.substring(vowelPosition + 1);
        }
        return newRoot;
    }

    // GETTERS AND SETTERS

    public String getRoot() {
        if (root == null) {
            int pos = base.indexOf("|");
            if (pos < 0) {
                root = base;
            } else {
                root = base.substring(0, pos);
            }
        }
        return root;
    }

    public String getBaseEnding() {
        int pos = base.indexOf("|");
        if (pos >= 0) {
            return base.substring(pos + 1);
        } else {
            return "";
        }
    }

    public int getPosition() { return position;}
    public void setPosition(int position) { this.position = position; }
    public String getBase() {
        return base;
    }
    public void setBase(String base) {
        this.base = base;
    }
    public Gender getGender() {
        return gender;
    }
    /**
     * Any code other than "f", "m" or "n" falls back to masculine.
     */
    public void setGender(String gen) {
        switch (gen) {
            case "f":
                gender = Gender.FEMININE;
                break;
            case "m":
                gender = Gender.MASCULINE;
                break;
            case "n":
                gender = Gender.NEUTER;
                break;
            default:
                gender = Gender.MASCULINE;
                break;
        }
    }
    public Type getType() {
        return type;
    }
    /**
     * Anything but "strong" gives weak.
     */
    public void setType(String t) {
        switch (t) {
            case "strong":
                type = Type.STRONG;
                break;
            case "weak":
                type = Type.WEAK;
                break;
            default:
                type = Type.WEAK;
                break;
        }
    }

    /**
     * The table declines each of the 16 forms separately; base and translation are inserted into
     * the HTML as is.
     */
    public String getHTMLTable() {

        // since the main cases are so similar, the table makes sense as a Word method
        String htmlContent = "<html><head>";
        htmlContent += "<style>";
        htmlContent += "body { padding: 16px 16px 120px 16px; }";
        htmlContent += "table { width: 100%; margin: 10px; }";
        htmlContent += "th { text-align: left; }";
        htmlContent += ".caselabel { font-style: italic; }";
        htmlContent += "</style>";
        htmlContent += "</head>";

        htmlContent += "<body>";
        htmlContent += "<h1>" + base + "</h1>";
        htmlContent += "<h2>" + translation + "</h2>";

        String typeName = "weak";
        if (type == Type.STRONG) {
            typeName = "strong";
        }

        String genderName = "masculine";
        if (gender == Gender.FEMININE) {
            genderName = "feminine";
        }
        if (gender == Gender.NEUTER) {
            genderName = "neuter";
        }

        htmlContent += "<h3>A " + typeName + " " + genderName + " noun.</h3>";
        htmlContent += "<p>gen.s. <strong>" + decline(Word.Case.GENITIVE,
                Word.NounNumber.SINGULAR, false) + "</strong>, nom.pl. <strong>" +
                decline(Word.Case.NOMINATIVE, Word.NounNumber.PLURAL, false) +
                "</strong></p>";

        htmlContent += "<h3>Indefinite</h3>";
        htmlContent += "<table>";
        htmlContent += "<tr><th>&nbsp;</th><th>Singular</th><th>Plural</th></tr>";

        int count = 0;
        // caseLabels is in the same order as the Case enum, so count lines up with thisCase.
        for (Word.Case thisCase : Word.Case.values()) {
            htmlContent += "<tr>";
            htmlContent += "<td class=\"caselabel\">" + caseLabels[count] + "</td>";
            count++;
            htmlContent += "<td>" +
                    decline(thisCase, Word.NounNumber.SINGULAR, false) +
                    "</td>";
            htmlContent += "<td>" +
                    decline(thisCase, Word.NounNumber.PLURAL, false) +
                    "</td>";
            htmlContent += "</tr>";
        }
        htmlContent += "</table>";

        htmlContent += "<h3>Definite</h3>";
        htmlContent += "<table>";
        htmlContent += "<tr><th>&nbsp;</th><th>Singular</th><th>Plural</th></tr>";

        count = 0;
        for (Word.Case thisCase : Word.Case.values()) {
            htmlContent += "<tr>";
            htmlContent += "<td class=\"caselabel\">" + caseLabels[count] + "</td>";
            count++;
            htmlContent += "<td>" +
                    decline(thisCase, Word.NounNumber.SINGULAR, true) +
                    "</td>";
            htmlContent += "<td>" +
                    decline(thisCase, Word.NounNumber.PLURAL, true) +
                    "</td>";
            htmlContent += "</tr>";
        }
        htmlContent += "</table>";

        htmlContent += "</body></html>";

        return htmlContent;
    }

    /**
     * Returns 16 forms ordered case by case, singular before plural, and the definite form before
     * the indefinite one in each pair.
     */
    public ArrayList<String> getAllForms() {
        ArrayList<String> forms = new ArrayList<>();

        for (Word.Case thisCase : Word.Case.values()) {
            for (Word.NounNumber number : Word.NounNumber.values()) {
                String indefinite = decline(thisCase, number, false);
                String definite = decline(thisCase, number, true);
                forms.add(definite);
                forms.add(indefinite);
            }
        }
        return forms;
    }

    /**
     * A stored English plural is used first; otherwise: consonant + y gives -ies, -ch gives -es,
     * anything else gets -s. The translation needs at least two characters.
     */
    public String getEnglishPlural() {
        String plural = englishPlural;
        if (plural == null) {
            String first = translation.substring(0, translation.length() - 1);
            String second = translation.substring(translation.length() - 1);
            String final2 = translation.substring(translation.length() - 2);
            if (second.equalsIgnoreCase("y") && !"aeiou".contains(final2.substring(0, 1).toLowerCase())) {
                plural = first + "ies";
            } else if (final2.equalsIgnoreCase("ch")) {
                plural = translation + "es";
            } else {
                plural = translation + "s";
            }
        }
        return plural;
    }

    public String getIndefiniteEnglish() {
        String indefinite;
        String firstLetter = translation.substring(0, 1);
        // Only lowercase vowels pick "an"; "hour" is the one word listed as an exception.
        if ("aeiou".contains(firstLetter) || translation.equalsIgnoreCase("hour")) {
            indefinite = "an " + translation;
        } else {
            indefinite = "a " + translation;
        }
        return indefinite;
    }

    public String getTranslation() {
        return translation;
    }
    public void setTranslation(String translation) {
        this.translation = translation;
    }
    public int getFails() {
        return fails;
    }
    public void setFails(int fails) {
        this.fails = fails;
    }
    public int getConfidenceLevel() {
        return confidenceLevel;
    }
    public void setConfidenceLevel(int confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }
    public Boolean getIsLearnt() {
        return isLearnt;
    }
    public void setIsLearnt(Boolean isLearnt) {
        this.isLearnt = isLearnt;
    }

    public void setEnglishPlural(String englishPlural) {
        this.englishPlural = englishPlural;
    }

}
