/*
 * Compiles path rules into regular expressions once, then matches file paths against them.
 * loadRules fills the rule list under a lock and sets the volatile loaded flag last. matchRules
 * walks the compiled list and returns copies of every rule whose pattern matches the whole path.
 */
package com.smart.cleaner.junk.residual;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 路径匹配
 */
public class ResidualPatternMatcher
{
 /**
  * Volatile so that isLoaded sees the value set inside loadRules without taking the lock.
  */
 private volatile boolean loaded = false;
 private ArrayList<CompiledRule> rules = new ArrayList<CompiledRule>();
    
    
 public boolean isLoaded()
 {
  return this.loaded;
 }

 public boolean loadRules(Collection<ResidualRule> ruleCollection) {
  // 加载规则就直接按照java的逻辑执行正则表达式
  {
   synchronized (this)
   {
    if( this.loaded ) {
    	return true;
    }
    // A null collection returns false without setting loaded, so a later call can still load
    // rules; an empty collection counts as loaded with no rules.
    if (ruleCollection == null) {
        return false;
    }
    if (ruleCollection.isEmpty()) {
        this.loaded = true;
        return true;
    }
			
    this.rules.ensureCapacity(ruleCollection.size());
    for (ResidualRule rule : ruleCollection)
    {
        if (TextUtils.isEmpty(rule.pattern))
     continue;
        Pattern compiledPattern = null;
        // Rules with an empty pattern, or with a pattern that fails to compile, are dropped
        // without error, so the list can be shorter than the input.
        try
        {
            compiledPattern = Pattern.compile(rule.pattern); 
        }
        catch (Exception e)
        {
            // 无效的正则表达式，跳过该规则
            compiledPattern = null;
        }
        if (compiledPattern == null) {
            continue;
        }
        CompiledRule compiledRule = new CompiledRule();
        compiledRule.rule = rule;
        compiledRule.pattern = compiledPattern;
        this.rules.add(compiledRule);
    }

            
    this.loaded = true;
    return true;
   }
  }
    }
    
 public LinkedList<ResidualRule> matchRules(String filePath) 
 {
    if (TextUtils.isEmpty(filePath))
        return null;
    if (this.rules.isEmpty())
        return null;


    LinkedList<ResidualRule> matchingRules = null;
    for (CompiledRule compiled : this.rules)
    {
        // Rules without tags are never reported, even when their pattern matches.
        if (compiled.rule.tags == null || compiled.rule.tags.length == 0)
            continue;

        Matcher matcher = compiled.pattern.matcher(filePath);
        if (matcher == null)
            continue;
        if (matcher.matches())
        {
            if (matchingRules == null) {
                matchingRules = new LinkedList<ResidualRule>();
            }

            ResidualRule ruleMessage = copyRule(compiled.rule);
            matchingRules.add(ruleMessage);
        }
    }

   // Null, not an empty list, when nothing matches or when no rules are loaded.
   return matchingRules;
 }
    
 /**
  * Create a deep copy of the rule 
  */
 ResidualRule copyRule(ResidualRule input) {
     ResidualRule result  = new ResidualRule();
     result.type          = input.type;
     result.pattern       = input.pattern;
     
     if (input.tags != null) {
         result.tags = new String[input.tags.length];
         System.arraycopy(input.tags, 0, result.tags, 0, input.tags.length); 
     }   
     
     return result;
 }
 
 
    
 static class CompiledRule {
  ResidualRule rule;
  Pattern pattern;
 }
    
    
 public static class ResidualRule {
  public int type;
  public String[] tags;
  public String pattern;
 }
}
