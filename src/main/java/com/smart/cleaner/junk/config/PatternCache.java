/*
 * Caches compiled regular expressions keyed first by pattern text and then by flags, so
 * compile("a.*") and compileCached("a.*", Pattern.CASE_INSENSITIVE) are two separate entries.
 */
package com.smart.cleaner.junk.config;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

	Map<String, Map<Integer, Pattern>> patternMap = null;
	
	public PatternCache() {
		patternMap = new HashMap<String, Map<Integer, Pattern>>(); 
	}
	
  private Pattern findCachedPattern(String pattern, int flags) {
    synchronized (this) {
      if (!patternMap.containsKey(pattern)) {
    	  return null;
      }
      
      Map<Integer, Pattern> patterns = patternMap.get(pattern);
      if (patterns == null) {
    	  return null;
      }
      
      return patterns.get(flags);
    }
  }
  
	public Pattern compile(String pattern) {
		return compileCached(pattern, 0);
	}
	
	/**
	 * Compiling runs outside the lock, so two threads may compile the same pattern and the later
	 * put replaces the earlier; an invalid pattern throws PatternSyntaxException and nothing is
	 * cached.
	 */
	public Pattern compileCached(String pattern, int flags) {
	    Pattern pat = findCachedPattern(pattern, flags);
	    if (pat != null) {
	      return pat;
	    }
	    
		pat = Pattern.compile(pattern, flags);
		cachePattern(pattern, flags, pat);
		return pat;
	}
	
	  private void cachePattern(String pattern, int flags, Pattern pat) {
		    if (pat == null) {
		      return;
		    }
		    
		    synchronized (this) {
		      // The inner map is created on first use of a pattern string.
		      Map<Integer, Pattern> patterns = patternMap.get(pattern);
		      if (patterns == null) {
		    	  patterns = new HashMap<Integer, Pattern>();
		    	  patternMap.put(pattern, patterns);
		      }
		      patterns.put(flags, pat);
		    }
		  }
}
