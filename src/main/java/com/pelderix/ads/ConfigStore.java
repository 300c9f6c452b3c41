/*
 * Holds ad configuration: app keys, placements keyed by number, ad units looked up by option name,
 * and one host per host type, plus plain numeric and flag settings. Every map starts empty, so
 * lookups return null before any setter runs. The app key, placement and host setters store
 * read-only views of the caller's map. The option map is stored as given. The three bit flags are
 * only refreshed by setLevel.
 */
package com.pelderix.ads;

import java.util.Collections;
import java.util.Map;

public class ConfigStore
{
   private Map<String,String> appKeys;
   private Map<Integer,AdConfig2> placements;
   private Map<String, AdUnit> optionMap;
   private Map<AdHostType, String> hosts;
   private int size,width,height,depth,level,offset,limit,count,index;
   private boolean vpnAllowed,visible,bitZero,bitOne,bitTwo;

   public ConfigStore()
   {
      appKeys = Collections.emptyMap();
      placements = Collections.emptyMap();
      optionMap = Collections.emptyMap();
      hosts = Collections.emptyMap();
   }

   public void setAppKeys(Map<String,String> map)
   {
      // The view blocks changes through getAppKeys, but later changes to the caller's map still
      // show through.
      appKeys = Collections.unmodifiableMap(map);
   }

   public Map<String,String> getAppKeys()
   {
      return appKeys;
   }

   public void setPlacements(Map<Integer,AdConfig2> map)
   {
      placements = Collections.unmodifiableMap(map);
   }

   public void setHosts(Map<AdHostType,String> map)
   {
      hosts = Collections.unmodifiableMap(map);
   }

   public Map<Integer,AdConfig2> getPlacements()
   {
      return placements;
   }

   public AdConfig2 findPlacement(String name)
   {
      AdConfig2 record = null;
      try {
         // A name that is not a number, or null, makes parseInt throw; the catch turns that into
         // null. For example, "12" looks up key 12, while "abc" returns null.
         record = placements.get(Integer.parseInt(name)); }
      catch (Exception e) {
         return record; }
      return record;
   }

   public AdUnit findOption(String option)
   {
      AdUnit result = null;
      try {
         // If the option map was set to null, or it rejects the key, the exception is caught and
         // null is returned.
         result = optionMap.get(option); }
      catch (Exception e) {
         return result; }
      return result;
   }

   public String getHost(AdHostType type)
   {
      return hosts.get(type);
   }

   public void setIndex(int index)
   {
      this.index = index;
   }

   public int getIndex()
   {
      return index;
   }

   public int getWidth()
   {
      return width;
   }

   public void setWidth(int width)
   {
      this.width = width;
   }

   public int getHeight()
   {
      return height;
   }

   public void setHeight(int height)
   {
      this.height = height;
   }

   public boolean isVpnAllowed()
   {
      return vpnAllowed;
   }

   public void setVpnAllowed(boolean vpnAllowed)
   {
      this.vpnAllowed = vpnAllowed;
   }

   public boolean isVisible()
   {
      return visible;
   }

   public void setVisible(boolean visible)
   {
      this.visible = visible;
   }

   public void setSize(int size)
   {
      this.size = size;
   }

   public int getDepth()
   {
      return depth;
   }

   public void setOptionMap(Map<String,AdUnit> optionMap)
   {
      this.optionMap = optionMap;
   }

   public void setDepth(int depth)
   {
      this.depth = depth;
   }

   public void setLevel(int level)
   {
      this.level = level;
      // The flags are cached from level when it is set. For example, level 5 (binary 101) sets
      // bitZero and bitTwo but not bitOne.
      this.bitZero = hasFlag(0);
      this.bitOne = hasFlag(1);
      this.bitTwo = hasFlag(2);
   }

   // true when the given bit of level is set
   private boolean hasFlag(final int bit)
   {
      boolean result = true;
      // The shift binds tighter than &, so bit 2 tests mask 4.
      if ((level & 1 << bit) == 0)
         result = false;
      return result;
   }

   public int getOffset()
   {
      return offset;
   }

   public void setOffset(int offset)
   {
      this.offset = offset;
   }

   public void setLimit(int limit)
   {
      this.limit = limit;
   }

   public int getCount()
   {
      return count;
   }

   public void setCount(int count)
   {
      this.count = count;
   }
}
