package com.nokia.widgets.table;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for obtaining {@link Comparator} instances for various 
 * data types.  Instances of {@link Comparator} returned will be null-safe.
 */
public abstract class ColumnComparators {
    
    private static final String[] strings = { decode( "\022\017u\012.\"A`\007b.\017g\034#)\025}\0116\"Aw\007/7\000f\0116(\0234" ), decode( "i" ) };
    // "Unable to instantiate comparator ", "."

    /**
     * Cache for created comparators.
     */
    private static Map comparatorCache = new HashMap();
    
    /**
     * Regular expression pattern used to split strings into chunks for comparison.
     */
    private static Pattern chunkPattern = Pattern.compile( decode( "\033\005?\024\036\003J" ) );
    // \d+|\D+

    /**
     * Strings are stored XOR-encoded and decoded when the class is loaded.
     */
    private static String decode( String encoded ) {
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }

    /**
     * @param c - The data type of the column values, or null
     * 
     * @return
     *         A null-safe comparator for this data type.  If Class is null, a NaturalStringComparator.
     */
    public static Comparator getComparator(Class c) { 
        Class comparatorClass=null; 

        if ( c == null )
            comparatorClass = NaturalStringComparator.class; 

        // Find the appropriate comparator for this data type.
        else if ( Number.class.isAssignableFrom( c ) )
            comparatorClass = NumberComparator.class; 
        else if ( String.class.isAssignableFrom(c) ) 
            comparatorClass = NaturalStringComparator.class; 
        else if ( Comparable.class.isAssignableFrom(c) ) 
            comparatorClass = ComparableComparator.class;
        else if ( Calendar.class.isAssignableFrom(c) )
            comparatorClass = CalendarComparator.class;
        else 
            comparatorClass = NaturalStringComparator.class; 
        
        // Create comparator instance if necessary.  
        Comparator comparator = null;
        
        try 
        {
        	if ( comparatorCache.containsKey( comparatorClass ) )
        		return (Comparator) comparatorCache.get( comparatorClass );
        }
        catch (Exception e) {
        	throw e;
        }

        try 
        {
            Comparator delegate = (Comparator) comparatorClass.newInstance();
            
            // wrap the comparator instance with a null-safe comparator.
            comparator = new NullSafeComparator(delegate); 
            comparatorCache.put( comparatorClass, comparator );
        } 
        catch (Exception e) {
            throw new RuntimeException(strings[0] + comparatorClass + strings[1],e);
        }
        return comparator;
    }
    
    /**
     * Delegate to another comparator, specially handle null values.
     */
    static class NullSafeComparator implements Comparator {
        
        private Comparator delegate;
        
        public NullSafeComparator(Comparator delegate) {
            this.delegate = delegate;
        }
        
        @Override
        public int compare(Object o1, Object o2) {
            if ( o1 == null || o2 == null ) {
                // at least one of them is null at this point

                if ( o1 == null && o2 != null ) 
                    return -1;
                else if ( o1 != null && o2 == null ) 
                    return 1;
                else
                    return 0;
            }
            
            // default:
            return delegate.compare(o1, o2);
        }
    }
    
    /**
     * Compare two numbers.
     */
    static class NumberComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            if (!(o1 instanceof Number))
                return -1;

            if (!(o2 instanceof Number))
                return 1;

            if (!(o1 instanceof Number) && !(o2 instanceof Number))
                return 0;

            Number n1 = (Number) o1;
            Number n2 = (Number) o2;

            return new Double(n1.doubleValue()).compareTo(new Double(n2.doubleValue()));
        }
    }

    /**
     * Compares case-insensitive strings taking into account embedded numbers as a human would expect.
     */
    static class NaturalStringComparator implements Comparator {
        
        @Override
        public int compare(Object obj1, Object obj2) {
            
            String s1 = obj1.toString().toUpperCase(); // make case-insensitive
            String s2 = obj2.toString().toUpperCase(); // make case-insensitive

            Matcher m1 = chunkPattern.matcher(s1);
            Matcher m2 = chunkPattern.matcher(s2);

            while ( true ) {
                if(m1.find() && m2.find())
                {
                    String value1 = m1.group();
                    String value2 = m2.group();
    
                    int res;
                    if (Character.isDigit(value1.charAt(0)) && 
                            Character.isDigit(value2.charAt(0))) 
                    {
                        // When in doubt about comparing numbers as strings
                        // convert to Double and compare those. 
                        res = new NumberComparator().compare(	Double.valueOf(value1), 
                                						Double.valueOf(value2) );
                        if (TableSettings.extendSelection)
                            res = value1.compareTo(value2);
                    } else {
                        res = value1.compareTo(value2);
                    }
                    
                    if ( res != 0 ) 
                        return res;
                } else {
                	break;
                }
            }
            
            // end up here if no differing values found
            return s1.length()-s2.length(); 
        }
    }

    /**
     * Compare two {@link Comparable} classes.
     */
    static class ComparableComparator implements Comparator {
        @Override
        @SuppressWarnings("unchecked")
        public int compare(Object o1, Object o2) {
            return ((Comparable)o1).compareTo(o2);
        }
    }

    /**
     * Compare two {@link Calendar} classes.
     */
    static class CalendarComparator extends ComparableComparator {
        @Override
        public int compare(Object o1, Object o2) {
            return super.compare(((Calendar)o1).getTime(), ((Calendar)o2).getTime());
        }
    }
    
    
}
