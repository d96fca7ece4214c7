package unnamed;

import java.util.HashMap;

public final class IntDoubleMap {
    HashMap values = new HashMap<>();
    
    /** Get value for key, or 0 when the key is absent */
    public final double getValue(int key)
    {
        Integer mapkey = new Integer(key);
        
        if(values.containsKey(mapkey)){
            // Stored values must be Double objects, or this cast throws ClassCastException.
            return ((Double)values.get(mapkey)).doubleValue();
        }else{
            return 0;
        }
    }
}
