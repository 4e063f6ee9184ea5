// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    @Nullable private final String text;
    @Nullable private final String key;
    @Nullable private final Object[] args;
    private final List<Component> siblings;
    private Style style = Style.f_131099_;

    MutableComponent(@Nullable String text, @Nullable String key, @Nullable Object[] args) {
        this(text, key, args, new ArrayList<>(), Style.f_131099_);
    }

    private MutableComponent(@Nullable String text, @Nullable String key, @Nullable Object[] args, List<Component> siblings, Style style) {
        this.text = text;
        this.key = key;
        this.args = args;
        this.siblings = siblings;
        this.style = style;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = style.m_131157_(format);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(text, key, args, new ArrayList<>(siblings), style);
    }

    private String ownText() {
        if (key == null) return text;
        String format = Language.m_128107_().m_6834_(key);
        if (args == null || args.length == 0) return format;
        try {
            StringBuilder out = new StringBuilder();
            Matcher m = FORMAT.matcher(format);
            int last = 0, next = 0;
            while (m.find()) {
                out.append(format, last, m.start());
                last = m.end();
                String conv = m.group(2);
                if (conv.equals("%")) { out.append('%'); continue; }
                // This stub also fills %d; Minecraft's translatable text accepts only %s and %%,
                // and falls back to the raw pattern for anything else.
                if (!conv.equals("s") && !conv.equals("d")) throw new IllegalArgumentException("Unsupported format: '" + m.group() + "'");
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (index < 0 || index >= args.length) throw new IllegalArgumentException("Missing argument " + index);
                Object arg = args[index];
                out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            }
            out.append(format.substring(last));
            return out.toString();
        } catch (IllegalArgumentException e) {
            return format;
        }
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
}
