package com.ellefen.sforce.phoenix.api.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Singularizes and pluralizes English words
 * 
 * 
 */
public class Inflector
{
    /**
     * Keys are plural forms and values their singulars, as read by singularize; plurals holds the
     * reverse mapping.
     */
    private static final Properties singulars = new Properties();
    private static final Properties plurals = new Properties();
    
    static
    {
        // The properties file must sit in this class's package directory on the classpath.
        String resourcePath = Inflector.class.getPackage().getName().replace('.', '/') + "/singulars.properties";
        
        // If loading fails with an IOException, both tables stay empty and only the suffix rules
        // below apply.
        try (InputStream is = Inflector.class.getClassLoader().getResourceAsStream(resourcePath))
        {
            singulars.load(is);
            for (Map.Entry<Object, Object> e : singulars.entrySet())
            {
                // If two plurals share one singular, whichever entry is iterated last wins in
                // plurals.
                plurals.put(e.getValue(), e.getKey());
            }
        }
        catch (IOException ex)
        {
            // ignore
        }
    }
    
    private Inflector()
    {
    }
    
    /**
     * Returns the singularized version of a word. For example: cats → cat. <br>
     * ok → ok <br>
     * cats → cat <br>
     * players → player <br>
     * DATABASES → DATABASE <br>
     * branches → branch <br>
     * battlecampaigns → battlecampaign <br>
     * battlecampaign → battlecampaign <br>
     * 
     * @param word the word to singularize
     * @return singular version of the word
     */
    public static String singularize(String word)
    {
        // words that are already singular
        if (plurals.containsKey(word)) return word;
        
        // word in property files?
        String wordLook = word;
        // The word must be non-null and non-empty, since its last character is read before the
        // length check.
        int wordLen = wordLook.length();
        char lastChar = word.charAt(wordLen - 1);
        // Case is judged from the last character only, and it sets the case of any suffix added.
        boolean isLowerCase = Character.isLowerCase(lastChar);
        // Words of one or two characters are returned as given, so "is" stays "is".
        if (2 >= wordLen)
        {
            // too short; don't touch it
            return word;
        }
        if (isLowerCase)
        {
            String singular = singulars.getProperty(word);
            if (singular != null)
            {
                return singular;
            }
        }
        else
        {
            // Table keys are looked up in lower case and the result upper-cased, so DATABASES
            // gives DATABASE.
            String singular = singulars.getProperty(word.toLowerCase());
            if (singular != null)
            {
                return singular.toUpperCase();
            }
        }
        
        lastChar = Character.toLowerCase(lastChar);
        char nextLastChar = Character.toLowerCase(wordLook.charAt(wordLen - 2));
        
        String returnVal = word;
        // A trailing i becomes us, e.g. cacti becomes cactus.
        if (lastChar == 'i')
        {
            returnVal = word.substring(0, wordLen - 1);
            returnVal += isLowerCase ? "us" : "US";
        }
        else if (lastChar == 's')
        {
            // Words under four letters just lose the s, since the checks below read three
            // characters back.
            if (wordLen >= 4)
            {
                char n2lastChar = Character.toLowerCase(wordLook.charAt(wordLen - 3));
                char n3lastChar = Character.toLowerCase(wordLook.charAt(wordLen - 4));
                if ('e' == nextLastChar)
                {
                    if ('i' == n2lastChar)
                    {
                        // ies becomes y: parties (7 letters) keeps its first 4 plus y, giving
                        // party.
                        returnVal = word.substring(0, wordLen - 3);
                        returnVal += isLowerCase ? "y" : "Y";
                    }
                    else if ('x' == n2lastChar)
                    {
                        // xes drops es, e.g. boxes becomes box.
                        returnVal = word.substring(0, wordLen - 2);
                    }
                    else if ('h' == n2lastChar && ('c' == n3lastChar || 's' == n3lastChar))
                    {
                        // ches and shes drop es, e.g. branches becomes branch.
                        returnVal = word.substring(0, wordLen - 2);
                    }
                    else if ('s' == n2lastChar && 's' == n3lastChar)
                    {
                        // sses drops es, e.g. classes becomes class.
                        returnVal = word.substring(0, wordLen - 2);
                    }
                    else if ('z' == n2lastChar && 'z' == n3lastChar)
                    {
                        // Drops the final zes: quizzes (7 letters) keeps 4, giving quiz.
                        returnVal = word.substring(0, wordLen - 3);
                    }
                    else if ('o' == n2lastChar)
                    {
                        returnVal = word.substring(0, wordLen - 1);
                    }
                    else
                    {
                        // simple -s versions like cats
                        returnVal = word.substring(0, wordLen - 1);
                    }
                }
                else
                {
                    // simple -s versions like cats
                    returnVal = word.substring(0, wordLen - 1);
                }
            }
            else
            {
                // simple -s versions like cats
                returnVal = word.substring(0, wordLen - 1);
            }
        }
        // Words ending in neither i nor s come back unchanged.
        return returnVal;
    }
    
    /**
     * Returns the plural version of a word.<br>
     * 
     * For example:<br>
     * cat &rarr; cats <br>
     * branch &rarr; branches<br>
     * 
     * @param word the word to pluralize
     * @return the plural form of the word
     */
    public static String pluralize(String word)
    {
        // A word that is already a known plural is returned unchanged.
        if (singulars.containsKey(word)) return word;
        
        // word in property files?
        String wordLook = word;
        int wordLen = wordLook.length();
        char lastChar = word.charAt(wordLen - 1);
        boolean isLowerCase = Character.isLowerCase(lastChar);
        // Single-character words are returned as given.
        if (1 >= wordLen)
        {
            // too short; don't touch it
            return word;
        }
        if (isLowerCase)
        {
            // A known singular gets its listed plural.
            String singular = plurals.getProperty(word);
            if (singular != null)
            {
                return singular;
            }
        }
        else
        {
            String singular = plurals.getProperty(word.toLowerCase());
            if (singular != null)
            {
                return singular.toUpperCase();
            }
        }
        
        String returnVal = word;
        lastChar = Character.toLowerCase(lastChar);
        char nextLastChar = Character.toLowerCase(wordLook.charAt(wordLen - 2));
        // Checked before the s rule so that us becomes i, e.g. cactus becomes cacti rather than
        // cactuses.
        if (nextLastChar == 'u' && lastChar == 's')
        {
            returnVal = word.substring(0, wordLen - 2);
            returnVal += isLowerCase ? "i" : "I";
        }
        else if (lastChar == 's' || lastChar == 'x')
        {
            // A final s or x takes es, e.g. box becomes boxes.
            returnVal = word + (isLowerCase ? "es" : "ES");
        }
        else if ((nextLastChar == 's' || nextLastChar == 'c') && lastChar == 'h')
        {
            // Only sh and ch take es here, e.g. dish becomes dishes and branch becomes branches.
            returnVal = word + (isLowerCase ? "es" : "ES");
        }
        else if (lastChar == 'y' && "aeiou".indexOf(nextLastChar) < 0)
        {
            // y after a consonant becomes ies, e.g. party becomes parties, while key falls
            // through and becomes keys.
            returnVal = word.substring(0, wordLen - 1);
            returnVal += isLowerCase ? "ies" : "IES";
        }
        else
        {
            returnVal += isLowerCase ? 's' : 'S';
        }
        return returnVal;
    }    
}
