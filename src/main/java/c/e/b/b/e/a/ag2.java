package c.e.b.b.e.a;

public final class ag2 extends gw1<ag2, ag2.a> implements tx1 {
    public static volatile by1<ag2> zzel;
    public static final ag2 zzcfu = new ag2();
    public bg2 zzcfs;
    public xf2 zzcft;
    public int zzdw;
    public int zzcch = 1000;

    static {
        gw1.zzifq.put(ag2.class, zzcfu);
    }

    @Override
    public final Object n(int method, Object arg0, Object arg1) {
        switch (fg2.a[method - 1]) {
            case 1: {
                return new ag2();
            }
            case 2: {
                return new ag2.a(null);
            }
            case 3: {
                Object[] objects = new Object[]{"", "", mg2.a, "", ""};
                return new ey1(zzcfu, "", objects);
            }
            case 4: {
                return zzcfu;
            }
            case 5: {
                by1 messageParser = zzel;
                if (messageParser == null) {
                    synchronized (ag2.class) {
                        messageParser = zzel;
                        if (messageParser == null) {
                            zzel = messageParser = new gw1.a<>(zzcfu);
                        }
                    }
                }
                return messageParser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class a extends gw1.b<ag2, ag2.a> implements tx1 {
        public a(fg2 marker) {
            super(zzcfu);
        }
    }

}
