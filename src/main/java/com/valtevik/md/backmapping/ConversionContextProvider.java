package com.valtevik.md.backmapping;

import com.valtevik.md.URLUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps one conversion context per thread, so concurrent conversions do not see each other's
 * settings. Call remove when a conversion ends, or a reused thread keeps the old context.
 */
public class ConversionContextProvider {
  /**
   * <p>
   * Logger.
   * </p>
   */
  private static final Logger LOGGER = LogManager.getLogger(ConversionContextProvider.class.getName());
  
  /**
   * Information about the context of the markdown-to-DITA conversion.
   * 
   *
   */
  public static final class ConversionContext {
    
    /**
     * <p>
     * If <code>true</code> then backmapping data is embedded in the conversion output.
     * </p>
     */
    public final boolean embedBackmappingData;
    /**
     * The system ID of the markdown source.
     */
    public final String systemID;
    
    /**
     * Constructor. 
     * 
     * @param embedBackmappingData If <code>true</code> then backmapping data is embedded in the conversion output.
     * @param systemID The markdown system ID.
     */
    public ConversionContext(boolean embedBackmappingData, String systemID) {
      super();
      this.embedBackmappingData = embedBackmappingData;
      this.systemID = systemID;
    }
    
    @Override
    public String toString() {
      // Passwords in the system ID are filtered so they do not reach the logs.
      return "embedBackmappingData: " + embedBackmappingData + ", systemID: " + URLUtil.filterPasswords(systemID);
    }
  }
  
  /**
   * The contexts in case of concurrent requests. 
   */
  private final ThreadLocal<ConversionContext> contextTL = new ThreadLocal<>();
  
  /**
   * Singleton instance.
   */
  private static ConversionContextProvider instance;
  
  /**
   * Constructor. Not public.
   */
  private ConversionContextProvider() {
  }
  
  /**
   * Set the context for the current thread.
   * 
   * @param ctx The new context for the current thread.
   */
  public void set(ConversionContext ctx) {
    contextTL.set(ctx);
  }
  
  /**
   * @return Provides the conversion context for the current thread.
   */
  public ConversionContext get() {
    // Skips building the message when debug logging is off.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Context: " + contextTL.get());
    }
    // Null if nothing was set on this thread, or after remove.
    return contextTL.get();
  }
  
  /**
   * Removes the context for the current thread.
   */
  public void remove() {
    contextTL.remove();
  }

  /**
   * @return The instance of the context provider.
   */
  public synchronized static ConversionContextProvider getInstance() {
    // Lazy creation under the class lock, so concurrent first calls share one instance.
    if (instance == null) {
      instance = new ConversionContextProvider();
    }
    
    return instance;
  }
  
  /**
   * Injects a mock instance for tests.
   * 
   * @param provider Provider.
   */
  public static void setInstanceFromTests(ConversionContextProvider provider) {
    instance = provider;
  }
}
