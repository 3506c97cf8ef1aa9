package com.smart.cleaner.boost.task.clean;

import java.util.List;

/**
 * Apps to clean given as a plain list (the scan's ProcessModels), stored in CleanRequest.extras.
 */
public class CleanItems {
    public List items;
}
