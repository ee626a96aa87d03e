// Stand-in for the class the databinding compiler generates (android.databinding.DataBinderMapper).
// Library 1.3.1's DataBindingUtil creates `new DataBinderMapper()` and calls getDataBinder,
// getLayoutId and convertBrIdToString on it, and ViewDataBinding reads TARGET_MIN_SDK; the app's
// mappers (3.x form) extend it and name their dependencies in collectDependencies(). Created
// directly, it merges cn.galvizo.level2.DataBinderMapperImpl with the mappers that one depends on,
// as the 3.x MergedDataBinderMapper does.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 15;

    private static final String APP_MAPPER = "cn.galvizo.level2.DataBinderMapperImpl";

    private List<DataBinderMapper> mMappers;

    private List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            // a generated mapper that leaves a method to this class answers for nothing
            return new ArrayList<>();
        }
        if (mMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                add(mappers, new HashSet<Class<?>>(),
                        (DataBinderMapper) Class.forName(APP_MAPPER).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("data binding mapper " + APP_MAPPER + " is missing", e);
            }
            mMappers = mappers;
        }
        return mMappers;
    }

    private static void add(List<DataBinderMapper> mappers, Set<Class<?>> seen, DataBinderMapper mapper) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        if (dependencies != null) {
            for (DataBinderMapper dependency : dependencies) {
                add(mappers, seen, dependency);
            }
        }
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
