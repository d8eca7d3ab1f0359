/*
 * Reads the mapper's own source file and finds every branch that maps a tag to a binding class.
 * For each branch it resolves the layout by name, checks that the mapper gives the same id for the
 * tag, inflates the layout through DataBindingUtil and compares the binding's class name. The
 * final count ties the regex to the mapper's table, so a branch the pattern misses makes the test
 * fail rather than go unchecked.
 */
package com.belreria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.easycleaner.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inflates every layout the binder mapper names through DataBindingUtil, so its three tables, the
 * layouts' tags and the binding classes' casts stay in step.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperLayoutsTest {

  @Test
  public void everyMappedLayoutInflatesToItsBinding() throws Exception {
    DataBinderMapper mapper = new com.belreria.cleaner.DataBinderMapperImpl();
    // The relative path resolves against the working directory, so the test expects to run from
    // the module's root.
    String source = new String(Files.readAllBytes(
        Paths.get("src/main/java/com/belreria/cleaner/DataBinderMapperImpl.java")), StandardCharsets.UTF_8);
    // Group 1 is the whole tag, such as layout/foo_0. Group 2 is the layout name, foo. Group 3 is
    // the binding class constructed in that branch.
    Matcher entry = Pattern.compile("\"(layout/(\\w+)_0)\"\\.equals\\(tag\\)\\) \\{\\s*return new ([\\w.]+)\\(")
        .matcher(source);
    // Themed with AppTheme so that layouts reading theme attributes can inflate.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    int count = 0;
    while (entry.find()) {
      int layoutId = context.getResources().getIdentifier(entry.group(2), "layout", context.getPackageName());
      assertEquals(entry.group(1), layoutId, mapper.getLayoutId(entry.group(1)));
      ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
      assertNotNull(entry.group(2), binding);
      assertEquals(entry.group(2), entry.group(3), binding.getClass().getName());
      count++;
    }
    // sSparseResArray is read by reflection, and its size must equal the number of branches the
    // regex matched.
    assertEquals(((SparseIntArray) mapper.getClass().getField("sSparseResArray").get(null)).size(), count);
  }
}
