package com.valtevik.md.backmapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.valtevik.md.URLUtil;
import com.valtevik.md.backmapping.ConversionContextProvider.ConversionContext;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;

class ConversionContextProviderTest {
  @Test
  void contextIsPerThreadAndLogsNoPassword() throws Exception {
    ConversionContextProvider provider = ConversionContextProvider.getInstance();
    ConversionContext ctx = new ConversionContext(true, "https://joe:secret@host/a.md");
    provider.set(ctx);
    assertNull(CompletableFuture.supplyAsync(provider::get).get());
    assertSame(ctx, provider.get());
    assertEquals("embedBackmappingData: true, systemID: https://joe@host/a.md", ctx.toString());
    provider.remove();
    assertNull(provider.get());
    assertEquals("https://host:8080/a:b@c.md", URLUtil.filterPasswords("https://host:8080/a:b@c.md"));
  }
}
