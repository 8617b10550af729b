package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public final class ai0
        implements gj1 {
    public static final gj1 a = new ai0();

    @Override
    public final Object a(Object object) {
        ArrayList arrayList = new ArrayList<>();
        for (ci0 optionalItem : (List<ci0>) object) {
            if (optionalItem == null) continue;
            arrayList.add(optionalItem);
        }
        return arrayList;
    }
}
