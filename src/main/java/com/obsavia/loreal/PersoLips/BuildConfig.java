package com.obsavia.loreal.PersoLips;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.loreal.ysl.perso.lips";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 640;
  public static final String VERSION_NAME = "2.2.2";
  public static final String ENCRYPTION_KEY = "ENCRYPTION_KEY_PLACEHOLDER";
  public static final String APP_CENTER_SECRET = "APP_CENTER_SECRET_PLACEHOLDER";
  public static final String AUTH_TOKEN_HEADER_CONTENT_TYPE = "AAEBQPgHGLQDZSATNJYBDZpHivRZ2MmD6HRGjFVQdYUFI1pLab+jJRM2ZIL4+5GNwGilZqVIrVDQvlr/yuuWY7wZK0oKkalVhCinm71=";
  public static final String BASE_URL = "AAEBQAwAAAAQAAAAJAAAAFNmoB5eiCXY61aR5lPN+nJ1eLZi671MgSU1PTp8zGsAMKCiUqpqy+uFm4EMtN/3QmM/HHVWZrgowXiy9T+uCHA=";
  public static final String HEADER_CONTENT_TYPE_JSON = "AAEBQAwAAAAQAAAAEAAAAAy89Jl/h0pjyGYnjL9HEIVoH3Md1lgA2XuaAW5GEJ1THG/CdNTiiMg3KJp+";
  public static final String AIRSHIP_DEBUG_SECRET_KEY = "AAEBVVqBCQTDIAXHUiFYCL+K9wcjWvc5vMBilbtl5Pju9mUYeNdl+MVZ7rK+QknUou+wpm4One0s8CC63PJ+J3h2";
  public static final String AIRSHIP_DEBUG_APP_KEY = "AAEBVFlHRBQLPLUPSvQQNU70chmb/vvuDaQ8iGw9HT4DUQpb597pYAcerFInponEJuAv0ejj1gkpFevZftta2Kj5";
  public static final String AIRSHIP_PROD_SECRET_KEY = "AAEBTLxZBQJNNXLWUyDNXSwWqZva9Q8+5hoYf1uEmFLnDIxn6480BQj09+fD+dT4IEZPKPi3co9ZQh+mKrHdlP5t";
  public static final String AIRSHIP_PROD_KEY = "AAEBQAwAAAAQAAAAFgAAAGB93Ns5xcsN94fzFr782UO4V7JBDuJ8eVBPAX0EcfI56P34ehefWURjhtKONXk1x470";
  public static final String AUTH_TOKEN_GRANT_TYPE = "AAEBUNjWGJQKSMLRCiEUFLbVU4SBWndq1t3HO1KmIzRmd7a8+N/hzmo1gklrf9VgsGxwwKRjF1T8V3zON3r=";
  public static final String AUTH_URL = "https://account.demandware.com/dw/oauth2/access_token";
  public static final String AUTH_USER_NAME = "AAEBQAwAAAAQAAAACgAAALUBUwaZPm+3lWCaPzH+AIZBTn1Gu3NWtENDzLga70ZUEEsjLFFJ";
  public static final String AUTH_PASSWORD = "AAEBQAwAAAAQAAAABwAAAI61x/k6WKIJP3wrLmhrdslQ25VhkhQVtBuyPHQcf8JJxNDj";
  public static final String X_DW_CLIENT_ID = "AAEBQAwAAAAQAAAAJAAAAC2OyZMWAt3QdzUPgLZ6fvrpIdBSWPrnTvnGLTi8dmIbA9Z2/PESC2yzRYt4hYARsue62BhH3A3iANEaJ2WbUWk=";
  public static final String X_DW_CLIENT_PASS = "AAEBQAwAAAAQAAAAEgAAAJYbPBlo5Y/hYfjC9N9C0apJwJrtYSvYJ+bLjAp835R5UBDKCApf3h+7gu86Iy0=";
  public static final String PASSWORD_RECOVERY_URL = "AAEBQAwAAAAIZHRLcATYFRiywjRc0+OK/wCT0PdyeQdCIBKhYLFT6z7U6vrFLOZDk2VFenRVzNZEf8ZESqHVsDh4APJ+/P1z+2gkLkyXWZt95LKWGoE5HktxgBxP4ZVRJYHWhEcOjzl+UvECxCQVMNMnw131n1BwOijG+usI+jFPdsXqL6CAshdwLPZHuzVGmZxbzS5FnFuqO/cAg01vn/Rrsi66";
  public static final String GUEST_USER_AUTH_TOKEN = "AAEBAOhTJTKOLVQRABAMMVdzqaCW9umPHUDWyLWmYmT+VbHb8xUD7D6GymNrAr5BHw3jhx6NCioP7tnON35p/h+RhY0=";
  public static final String OTP_AUTH_APPID = "AAEBQAwAAAAQAAAACAAAAOQHZp0iqBZVgw4GOZQx5KJyr62ICWldSep8eP2eYllUv67tmQ==";
  public static final String OTP_AUTH_SECRET = "AAEBQIqXCGJWJGIYULMXMP/gHIAxbCIM0NugENs4ZWLBtwcyAsWNUpLDaTRQ8eiOlYIQT87K3Wj63iL6RqhCv8KZUsEfqiXkdAXljFfFf6w9lgtf";
  public static final String OTP_AUTH_BASE_URL = "AAEBQLmTMCVPYXBUKBMQCVvpvvezMNUxzzoAUhNFPgVlW388cvgfwgqQ741VuqpMirDu/JwE0NtMrJmp0rj2upI7haDConmk4t==";
  public static final String SURVEY_BASE_URL = "AAEBQAwAAAAQAAAAFwAAAJC6P5b/1It1KbIM36t5ZHOH5SOCepkSusszkefGkC/wxHOs9dH+XuQ93aSG8ZwS0S3IPg==";
  public static final String SURVEY_API_KEY = "AAEBQRvYHRMWFGRYGDRRMICadEUH+1eV4X9ZlRjesAORl3HmFaFv/2NlH4ZtsqY/vN3Z/n1VIijKio45afXf/gvjOTlGyUeWbdqm+o==";
  public static final String SURVEY_API_VERSION = "AAEBQAwAAAAQAAAAAwAAAAIVN6CEIlNvUjUHisnzt01xOKIeKmebK4gXBY/a44E=";
  public static final String CHINA_BASE_URL = "AAEBQAwAAAAQAAAAHwAAACRBVuwo+gTgmHjRr2XdVz4JrXX0kKHeB/9Z84JLvU+AXysmsAYnFQyELryer4VLwB8Ho67BZm6/QBFp";
  public static final String SURVEY_BASE_URL_CHINA = "AAEBQAwAAAAQAAAAHQAAALTeHLv4SRHVL6LKIvojrRp/PgkBvn2BhyJ1x84X1mEYbJm30AeE3ao9pj6J6jcjM3waSkRyx2VSsA==";
  public static final String SURVEY_API_KEY_CHINA = "AAEBQAdUZYFYYWAPULAVYRot6Q3B8dsQ++P9SjyjbPoeYJU2k8+Qr6JZlFSntaXIAGPVOBa1wPzywM1LNiR3tikoC6hUN4slq79LJR==";
  public static final String CHINESE_E_COMMERCE_APP_ID = "AAEBQAwAAAAQAAAAEgAAADwGP/ouk9SKlLL/Ft7jSzunX7qIndP3NJAvmUwwrK7nY2jKDW8pynbZTalF8Uw=";
  public static final String CHINESE_E_COMMERCE_PATH = "AAEBQAwAAAAQAAAALQAAACcCuxbK9E7URbt9plXZ/M3s9wAzfoJ+K7/IJxMealGX0a+BTwQImQjI49itU0hi7tz5KK4KET/IokRR4EkczfOM72l+O7GcGG0=";
  public static final String CHINESE_E_COMMERCE_USERNAME = "AAEBQAwAAAAQAAAADwAAAALS1WauiycCK7dU3z8V8/9YEJgNqctB2JWd2ES5QmpGuunZRbQuFuhyBro=";
  public static final String PASSWORD_RECOVERY_URL_UK_PRODUCTION = "AAEBQAwAAZYOBITJXQKFXGSUcTrytM2V0OVqmKj7OGhov5FBIV2/qj4hEEwjjwpUeU4rLlihw0QTlGOwYOEl0FQUUjg2+2GTSKp8uYhhDew/nxKTlvE2K/7lJzLOL5GjRkY0osdqSBiC2M/tF2d5zhcRYOZLbfaPtipuYHLrehAXxBIFyrJx1RObLE95jlx7";
  public static final String PASSWORD_RECOVERY_URL_FRANCE_PRODUCTION = "AAEBQAwAALKHCQKOIYOZVM0iNt+wvcutIbEitmgR8j7B5IP1ekePYBwcsolOJFRE/0qk3KV03I5pKCHGKlUBdBK1rN9NlxkgV026asjK5kv2SYBu7G6lGLfzfx3yCkTbBlUtM5sWHGZ0IWVXQCe45IYQEhZP5yPIL6bEeMCfCTG5YXsIcvJgKnkzB0R=";
}
