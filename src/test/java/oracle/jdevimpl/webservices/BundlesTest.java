package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BundlesTest {
  /** A gallery item's name is found by its id. */
  @Test
  void galleryItemNameById() {
    assertEquals("WSDL Document", GalleryArb.getString(GalleryArb.WSDL_DOCUMENT_ITEM_NAME));
  }

  /** A WebServicesArb entry is a placeholder naming its id, and keeps the arguments callers pass. */
  @Test
  void webServicesPlaceholderKeepsFormatArguments() {
    assertEquals("WebServicesArb 1604: Echo echo.wsdl",
                 WebServicesArb.format(1604, new Object[] { "Echo", "echo.wsdl" }));
  }
}
