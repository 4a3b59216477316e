/*
 * Maps Android layout resource ids and view tags to data binding classes for sixteen layouts. A
 * static table turns each R.layout id into a local code from 1 to 16. getDataBinder looks up that
 * code, checks the root view's tag against the one tag string expected for that layout, and builds
 * the matching binding. getLayoutId goes the other way, from a tag to a resource id. Both answer
 * null or 0 for layouts outside the table, and collectDependencies names one further mapper to use
 * alongside this one.
 */
package com.meldatro.apps.simpleemoticon;

import databinding.ActivityMainBinding;
import databinding.ActivitySettingBinding;
import databinding.ActivityWebviewBinding;
import databinding.FragmentEmoticonSubBinding;
import databinding.FragmentMainBinding;
import databinding.ViewEmoticonBinding;
import databinding.ViewEmoticonInputBinding;
import databinding.ViewEmoticonTabBinding;
import databinding.ViewMenuBinding;
import databinding.ViewNativeAdBinding;
import databinding.ViewScrollArrowBinding;
import databinding.ViewSearchBinding;
import databinding.ViewholderEmoticonBinding;
import databinding.ViewholderEmptyBinding;
import databinding.ViewholderMoreBinding;
import databinding.ViewholderNativeAdBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 16 and none is 0, because SparseIntArray.get returns 0 for a missing
   * key. Both getDataBinder and getLayoutId read 0 as "not one of these layouts". A new layout
   * needs a fresh code above 0, an entry in the static block and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 3;

  private static final int LAYOUT_FRAGMENTEMOTICONSUB = 4;

  private static final int LAYOUT_FRAGMENTMAIN = 5;

  private static final int LAYOUT_VIEWEMOTICON = 6;

  private static final int LAYOUT_VIEWEMOTICONINPUT = 7;

  private static final int LAYOUT_VIEWEMOTICONTAB = 8;

  private static final int LAYOUT_VIEWMENU = 9;

  private static final int LAYOUT_VIEWNATIVEAD = 10;

  private static final int LAYOUT_VIEWSCROLLARROW = 11;

  private static final int LAYOUT_VIEWSEARCH = 12;

  private static final int LAYOUT_VIEWHOLDEREMOTICON = 13;

  private static final int LAYOUT_VIEWHOLDEREMPTY = 14;

  private static final int LAYOUT_VIEWHOLDERMORE = 15;

  private static final int LAYOUT_VIEWHOLDERNATIVEAD = 16;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The initial capacity of
   * 16 matches the sixteen entries put in the static block, which fills the table once; after that
   * it is only read.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.fragment_emoticon_sub, LAYOUT_FRAGMENTEMOTICONSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_emoticon, LAYOUT_VIEWEMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_emoticon_input, LAYOUT_VIEWEMOTICONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_emoticon_tab, LAYOUT_VIEWEMOTICONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_menu, LAYOUT_VIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_native_ad, LAYOUT_VIEWNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_scroll_arrow, LAYOUT_VIEWSCROLLARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.view_search, LAYOUT_VIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.viewholder_emoticon, LAYOUT_VIEWHOLDEREMOTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.viewholder_empty, LAYOUT_VIEWHOLDEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.viewholder_more, LAYOUT_VIEWHOLDERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meldatro.apps.simpleemoticon.R.layout.viewholder_native_ad, LAYOUT_VIEWHOLDERNATIVEAD);
  }

  /**
   * Returns a new list on each call, holding one extra mapper from the data binding base adapters
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not in the table, because the lookup gives 0 and fails the
   * check. For a known layout, the tag must equal that layout's exact "layout/<name>_0" string. A
   * null tag throws RuntimeException, and any other value throws IllegalArgumentException naming
   * the layout and the tag received. For example, R.layout.view_menu maps to 9, and a root view
   * tagged "layout/view_menu_0" yields a new ViewMenuBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOTICONSUB: {
          if ("layout/fragment_emoticon_sub_0".equals(tag)) {
            return new FragmentEmoticonSubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoticon_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMOTICON: {
          if ("layout/view_emoticon_0".equals(tag)) {
            return new ViewEmoticonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_emoticon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMOTICONINPUT: {
          if ("layout/view_emoticon_input_0".equals(tag)) {
            return new ViewEmoticonInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_emoticon_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMOTICONTAB: {
          if ("layout/view_emoticon_tab_0".equals(tag)) {
            return new ViewEmoticonTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_emoticon_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENU: {
          if ("layout/view_menu_0".equals(tag)) {
            return new ViewMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNATIVEAD: {
          if ("layout/view_native_ad_0".equals(tag)) {
            return new ViewNativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCROLLARROW: {
          if ("layout/view_scroll_arrow_0".equals(tag)) {
            return new ViewScrollArrowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_scroll_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCH: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREMOTICON: {
          if ("layout/viewholder_emoticon_0".equals(tag)) {
            return new ViewholderEmoticonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_emoticon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDEREMPTY: {
          if ("layout/viewholder_empty_0".equals(tag)) {
            return new ViewholderEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERMORE: {
          if ("layout/viewholder_more_0".equals(tag)) {
            return new ViewholderMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERNATIVEAD: {
          if ("layout/viewholder_native_ad_0".equals(tag)) {
            return new ViewholderNativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_native_ad is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For a tag that fits the pattern, substring(7, length - 2) drops the seven characters of
   * "layout/" and the trailing "_0", so "layout/view_search_0" becomes "view_search". The field of
   * that name in R.layout is then read by reflection. The id is returned only if the static table
   * holds it. An unknown name throws NoSuchFieldException, which is caught as
   * ReflectiveOperationException and gives 0, just like a null or ill-formed tag. A tag that
   * passes the checks has at least nine characters, so the substring bounds never cross.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag "layout/<name>_0" names its layout's field in R.layout.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int id = com.meldatro.apps.simpleemoticon.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Only ids 0, 3, 5 and 6 have names here; every other id, such as 1, 2 or 4, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case 0: return "_all";
      case 3: return "emoticon";
      case 5: return "holder";
      case 6: return "listener";
    }
    return null;
  }

  /**
   * Returns null when views is null or empty, before views[0] could be read. For a layout in the
   * table, an untagged first view throws RuntimeException. Otherwise every path, known layout or
   * not, ends in null, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
