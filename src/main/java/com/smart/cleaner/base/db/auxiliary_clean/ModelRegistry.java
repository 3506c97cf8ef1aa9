/*
 * Lists the five row classes of this database as TypedBinding entries, each paired with the
 * StringPager that creates its table. The third binding argument is null for all of them.
 */
package com.smart.cleaner.base.db.auxiliary_clean;

import com.smart.cleaner.base.db.core.EventHandlerFactory;

import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;

import java.util.ArrayList;
import java.util.List;

public class ModelRegistry implements EventHandlerFactory {

    @Override
    public List<TypedBinding<?>> getTables() {
        // A new list is built on every call, in the order action, action_text, text, feature, rom.
        // RuleParam rows map to the rom table.
        List<TypedBinding<?>> result = new ArrayList<TypedBinding<?>>();

        result.add(new TypedBinding<>(ActionParam.class, new ActionParamTable(), null));
        result.add(new TypedBinding<>(ActionTextParam.class, new ActionTextParamTable(), null));
        result.add(new TypedBinding<>(TextParam.class, new TextParamTable(), null));
        result.add(new TypedBinding<>(FeatureParam.class, new FeatureParamTable(), null));
        result.add(new TypedBinding<>(RuleParam.class, new RomParamTable(), null));

        return result;
    }
}
