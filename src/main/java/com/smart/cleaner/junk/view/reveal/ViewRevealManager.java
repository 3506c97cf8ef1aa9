package com.smart.cleaner.junk.view.reveal;

public class ViewRevealManager {
}
