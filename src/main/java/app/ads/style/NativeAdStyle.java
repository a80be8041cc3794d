package app.ads.style;

// Style passed to TemplateView for native ads; it carries no settings.
public class NativeAdStyle {
}
