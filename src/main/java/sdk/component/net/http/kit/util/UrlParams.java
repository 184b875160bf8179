/*
 * Builds a URL from a base and a query string. Values are stored under their names in insertion
 * order, and each name can hold several values. buildUrl encodes every value as its own name=value
 * pair and joins the query to the base with '?' or '&'.
 */
package sdk.component.net.http.kit.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlParams {
   /**
    * LinkedHashMap keeps parameter names in the order they were first added, which fixes their
    * order in the query.
    */
   public final Map<String, List<String>> params = new LinkedHashMap<>();
   public String baseUrl;

   public UrlParams(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   public void addParam(String name, double value) {
      List<String> values = this.params.get(name);
      if (values == null) {
         values = new LinkedList<>();
      }

      // Adding a name again appends to its list, so repeated names produce repeated pairs, e.g.
      // a=1&a=2.
      values.add(String.valueOf(value));
      this.params.put(name, values);
   }

   public void addParam(String name, String value) {
      List<String> values = this.params.get(name);
      if (values == null) {
         values = new LinkedList<>();
      }

      values.add(String.valueOf(value));
      this.params.put(name, values);
   }

   public void addParam(String name, int value) {
      List<String> values = this.params.get(name);
      if (values == null) {
         values = new LinkedList<>();
      }

      values.add(String.valueOf(value));
      this.params.put(name, values);
   }

   public String buildUrl() {
      if (this.params.isEmpty()) {
         // With no parameters, the base is returned untouched, including when it is null.
         return this.baseUrl;
      }

      String query = this.urlEncodeParams(this.params, "UTF-8");
      if (this.baseUrl != null && this.baseUrl.length() != 0) {
         // A base that already has a query gets '&': "p?x=1" plus "y=2" becomes "p?x=1&y=2". A
         // null or empty base returns just the query.
         String separator = this.baseUrl.indexOf('?') >= 0 ? "&" : "?";
         query = this.baseUrl + separator + query;
      }

      return query;
   }

   public String urlEncodeParams(Map<String, List<String>> params, String charset) {
      StringBuilder encodedParams = new StringBuilder();

      for (Map.Entry<String, List<String>> param : params.entrySet()) {
         String encodedName = this.encode(param.getKey(), charset);
         List<String> values = param.getValue();
         if (values != null && values.size() > 0) {
            for (String value : values) {
               String encodedValue;
               if (value != null) {
                  encodedValue = this.encode(value, charset);
               } else {
                  // A null value becomes empty, and an empty encoded value is written as the bare
                  // name with no '='.
                  encodedValue = "";
               }

               if (encodedParams.length() > 0) {
                  encodedParams.append("&");
               }

               encodedParams.append(encodedName);
               if (!encodedValue.isEmpty()) {
                  encodedParams.append("=");
                  encodedParams.append(encodedValue);
               }
            }
         }
      }

      return encodedParams.toString();
   }

   public final String encode(String content, String charset) {
      try {
         // URLEncoder uses form encoding, so a space becomes '+'. A null charset falls back to
         // ISO-8859-1, and an unknown charset name raises IllegalArgumentException.
         return URLEncoder.encode(content, charset == null ? "ISO-8859-1" : charset);
      } catch (UnsupportedEncodingException e) {
         throw new IllegalArgumentException(e);
      }
   }

   @Override
   public String toString() {
      return this.buildUrl();
   }
}
