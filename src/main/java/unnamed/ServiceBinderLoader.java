package unnamed;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;

public class ServiceBinderLoader {
    private static Class targetClass = null;
    
    public static IBinder getService(String serviceName) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (IBinder) ReflectionHelper.invokeStatic(getTargetClass(), KeyDecoder.decode(TextShuffler.decode(CharShifter.decode(com.com.wechat.special.lib.StringCipher.decode("")))), new Object[]{serviceName});
    }
    
    public static final Class getTargetClass() throws ClassNotFoundException {
        if (targetClass == null) {
            targetClass = Class.forName(NameDecoder.decode(TextMapper.decode(com.welnovia.lib.utils.ValueDecoder.decode((Object) com.welnovo.lib.StringUnmasker.decode("")))));
        }
        
        return targetClass;
        
    }
}
