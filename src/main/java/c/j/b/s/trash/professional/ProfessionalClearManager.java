/*
 * Keeps one shared professional clear object from the SDK behind a static instance with an atomic
 * reference count. Each getInstance call adds a reference, and callers decrement the count,
 * destroy the SDK object and null the instance once it reaches zero.
 */
package c.j.b.s.trash.professional;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 专清链接管理类
 */
public class ProfessionalClearManager {
  public static ProfessionalClearManager instance;
  public AtomicInteger refCount;
  public List<ProfessionalCategory> categories;
  public final IProfessionalClear clearImpl;

  public ProfessionalClearManager( IProfessionalClear impl) {
    clearImpl = impl;
    refCount = new AtomicInteger(0);
  }

  /**
   * Synchronized so two first calls cannot create two instances; every call, including the one
   * that creates the instance, counts one reference.
   */
  public static synchronized ProfessionalClearManager getInstance(Context context){
    if(instance==null){
      instance = new ProfessionalClearManager(ClearSDKUtils.getProfessionalClearImpl(context));
    }
    instance.refCount.incrementAndGet();
    return instance;
  }
}
