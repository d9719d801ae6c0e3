#!/usr/bin/env python3
"""Writes the placeholder assets (assets/) for every path in tools/asset_paths.txt.

Python 3 standard library only; run from anywhere: python3 tools/make_assets.py
Art: each PNG holds a few solid cells (base, light, dark rectangles and one shape) in a colour
per kind of thing, plus words in white on dark boxes where a sprite needs one. Data files follow
the formats documented beside the parsers in com.calvora.game.util.UwanUtility. Sounds and music
are copies of tools/silence.ogg (0.2 s of silent Ogg Vorbis, made once with
`ffmpeg -f lavfi -i anullsrc=r=8000:cl=mono -t 0.2 -c:a libvorbis silence.ogg`).
"""
import colorsys, os, re, shutil, struct, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'assets')
LANGS = [0, 1, 2, 3, 4, 5]  # UwanUtility.getSupportedLanguages()
FMT = '.ogg'      # UwanUtility.getAudioFormat()


def expand(p):
    m = re.search(r'\{([^{}]*)\}', p)
    if not m:
        return [p]
    items = []
    for it in m.group(1).split(','):
        r = re.fullmatch(r'(\d+)-(\d+)', it)
        items += [str(i) for i in range(int(r[1]), int(r[2]) + 1)] if r else [it]
    return [x for it in items for x in expand(p[:m.start()] + it + p[m.end():])]


def paths():
    result = []
    for line in open(os.path.join(ROOT, 'tools', 'asset_paths.txt')):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        line = line.replace('<fmt>', FMT)
        for lang in LANGS if '<lang>' in line else [None]:
            for s in range(10) if '<s>' in line else [None]:
                result += expand(line.replace('<lang>', str(lang)).replace('<s>', str(s)))
    return result


# ---- PNG cells: 256x256 (256x512 with words): base, light, dark rectangles and a shape ----
BASE, LIGHT, DARK, SHAPE = (0, 0), (128, 0), (0, 128), (128, 128)
GLYPHS = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+-/:%!?.', (
    '7e1111117e', '7f49494936', '3e41414122', '7f4141221c', '7f49494941', '7f09090901', '3e4149497a',
    '7f0808087f', '00417f4100', '2040413f01', '7f08142241', '7f40404040', '7f020c027f', '7f0408107f',
    '3e4141413e', '7f09090906', '3e4151215e', '7f09192946', '4649494931', '01017f0101', '3f4040403f',
    '1f2040201f', '3f4038403f', '6314081463', '0708700807', '6151494543', '3e5149453e', '00427f4000',
    '4261514946', '2141454b31', '1814127f10', '2745454539', '3c4a494930', '0171090503',
    '3649494936', '064949291e', '08083e0808', '0808080808', '2010080402', '0036360000', '2313086462',
    '00005f0000', '0201510906', '0060600000')))


class Png:
    def __init__(self, colours=None, shape='rect', words=False, w=256, h=256):
        self.w, self.h = w, 512 if words else h
        self.px = bytearray(self.w * self.h * 4)
        self.cursor = [0, 256 if colours else 0, 0]  # word shelf: x, y, row height
        self.words = {}
        if not colours:
            return
        base, light, dark = colours
        self.fill(0, 0, 128, 128, base)
        self.fill(128, 0, 128, 128, light)
        self.fill(0, 128, 128, 128, dark)
        for y in range(128):
            for x in range(128):
                dx, dy = abs(x - 63.5), y - 63.5
                inside = {'rect': True, 'circle': dx * dx + dy * dy < 64 * 64, 'diamond': dx + abs(dy) < 64,
                          'up': dx < (y + 1) / 2, 'down': dx < (128 - y) / 2}[shape]
                if inside:
                    self.set(128 + x, 128 + y, base)

    def set(self, x, y, c):
        i = (y * self.w + x) * 4
        self.px[i:i + 4] = bytes(c) + (b'' if len(c) == 4 else b'\xff')

    def fill(self, x0, y0, w, h, c):
        run = (bytes(c) + (b'' if len(c) == 4 else b'\xff')) * w
        for y in range(y0, y0 + h):
            i = (y * self.w + x0) * 4
            self.px[i:i + 4 * w] = run

    def word(self, text, scale=1, box=(0, 0, 0, 200)):
        """Rect (x, y, w, h) of the text in white on a dark box, added on first use."""
        if text not in self.words:
            w, h = (6 * len(text) + 3) * scale, 11 * scale
            if self.cursor[0] + w > self.w:
                self.cursor = [0, self.cursor[1] + self.cursor[2], 0]
            x, y = self.cursor[0], self.cursor[1]
            if y + h > self.h:
                return None
            self.fill(x, y, w, h, box)
            for i, ch in enumerate(text):
                cols = bytes.fromhex(GLYPHS.get(ch, '0000000000'))
                for cx, bits in enumerate(cols):
                    for cy in range(7):
                        if bits >> cy & 1:
                            self.fill(x + (2 + 6 * i + cx) * scale, y + (2 + cy) * scale, scale, scale, (255, 255, 255))
            self.cursor = [x + w + scale, y, max(self.cursor[2], h + scale)]
            self.words[text] = (x, y, w, h)
        return self.words[text]

    def save(self, path):
        raw = b''.join(b'\0' + bytes(self.px[y * self.w * 4:(y + 1) * self.w * 4]) for y in range(self.h))
        chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
        data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 6, 0, 0, 0)) \
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
        write(path, data)


def hsv(h, s, v):
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(h, s, v))


# ---- rows: [image slot, src x, src y, width, height, transform (scale % << 3), dest x, dest y] ----
def sprite(slot, cell, w, h=None, dx=None, dy=None):
    """A part w x h drawn centred (or at dx, dy) from a cell; a shape cell is scaled whole."""
    h = h or w
    if cell == SHAPE:
        p = max(1, round(w * 100 / 128))
        sw = sh = 128
    else:
        p = max(100, -(-max(w, h) * 100 // 128))
        sw, sh = max(1, w * 100 // p), max(1, h * 100 // p)
    return [slot, cell[0], cell[1], sw, sh, 0 if p == 100 else p << 3,
            -w // 2 if dx is None else dx, -h // 2 if dy is None else dy]


def text(slot, rect, dx=None, dy=None):
    x, y, w, h = rect
    return [slot, x, y, w, h, 0, -w // 2 if dx is None else dx, -h // 2 if dy is None else dy]


def refs(ids, cols, cw, ch, x0, y0, order=None):
    """Reference rows -id laid out in a grid of cells cw x ch from (x0, y0)."""
    rows = []
    order = order or list(range(len(ids)))
    for k, i in enumerate(ids):
        c = order[k % len(order)]
        rows.append([-i, 0, 0, cw - 4, ch - 4, 0, x0 + c % cols * cw + 2, y0 + c // cols * ch + 2])
    return rows


SCREEN_IDS = [i for i in range(1, 100) if i != 88]
# 4 x 12 cells over the 320 x 480 screen, the low ids along the top and bottom edges first
EDGE_ORDER = [r * 4 + c for r in (0, 11, 1, 10, 2, 9, 3, 8, 4, 7, 5, 6) for c in range(4)]
SCREEN_REFS = refs(SCREEN_IDS, 4, 80, 40, -160, -240, EDGE_ORDER)
SMALL_REFS = refs(range(1, 41), 8, 24, 16, -96, -40)
# Scene files carry only the reference rows the code reads from them (LFUwanMenu, LFUwanGame) and
# none for a region the code assigns by hand while that scene is the screen's scene, since
# LFUwanMenu.assignRegion skips region k when the scene has row -k. Stage select reads -7 to draw
# and also assigns region 7 by hand, whose hit result is unused there: -7 stays.
SCENE_IDS = {name: [i for part in spec.split() for i in range(int(part.split('-')[0]), int(part.split('-')[-1]) + 1)]
             for name, spec in {
    'scene_about': '1 9 22 30-40', 'scene_game_logo': '5', 'scene_pause': '2-4 29',
    'scene_sound': '4-6 8 9 11-16 18-23 25 26 50 60', 'scene_equip': '1-5 10 12-14 21-25 41-45 50 77',
    'scene_stage_select': '1 6-9 13 14 16 21 22 35-44 64-66 77 80 81',
    'scene_recharge': '1-7 40 43-45 51-57 77 81', 'scence_help0': '1-5', 'scence_help1': '1-6',
    'scence_help2': '1-3', 'scence_help3': '2-4 6 7', 'scene_game_center_connect': '3',
    'scene_fighter_selection': '1-5 8 9 13 14 21-28 44 77', 'scene_flash_sale': '1-3', 'scene_revive': '1-6 9',
    'scene_main_menu': '', 'scene_activity': '', 'scene_black': '', 'scene_game_center_show_leaderboard': '',
    'scene_congratulations': '', 'scene_congratulations2': '', 'scene_game_center_error': '',
    'scene_account_confliction': '', 'scene_game': '1 2 4 5 13 14 17 23 24 29 51 52 60-63 71',
    'scene_count': '1-11 13-16 20', 'scene_back_to_main_menu': '5-8'}.items()}


# scene_game rows the game draws and hit-tests getiPhone4OffsetY() (40 on this 320x470 screen) higher:
# the bomb, ultimate and S attack buttons (LFUwanGame.pointerPressed, LFUwanMenu statuses 33-35).
# Those in the top band move down by the offset, so their tap areas stay on screen.
OFFSET_ROWS, IPHONE4_OFFSET = (1, 2, 51, 52, 61, 71), 40


# scene_sound: the SFX (label -8, track -5, its fill's clip -50) and music (-9, -6, -60) sliders in
# rows of their own, the tracks centred (x, y, w, h) and as wide as volume.uif, so that the knob's
# whole travel (the track's width plus the knob's) stays on screen.
SLIDER_ROWS = {8: (-38, -78, 76, 36), 5: (-48, -36, 96, 32), 50: (-48, -36, 96, 32),
               9: (-38, 2, 76, 36), 6: (-48, 44, 96, 32), 60: (-48, 44, 96, 32)}


def screen_refs(name):
    rows = [r for r in SCREEN_REFS if -r[0] in SCENE_IDS[name]] if name in SCENE_IDS else SCREEN_REFS
    if name == 'scene_sound':
        rows = [r[:3] + list(SLIDER_ROWS[-r[0]][2:]) + [0] + list(SLIDER_ROWS[-r[0]][:2]) if -r[0] in SLIDER_ROWS else r
                for r in rows]
    if name == 'scene_game':
        rows = [r[:7] + [max(r[7], IPHONE4_OFFSET - 238)] if -r[0] in OFFSET_ROWS else r for r in rows]
    return rows


def ung(rows):
    return struct.pack('>h', len(rows)) + b''.join(struct.pack('>8h', *r) for r in rows)


def uif(frames, down=0):
    """Frames, then one path row per frame, each `down` px lower than the one before."""
    return struct.pack('>h', len(frames)) + b''.join(ung(f) for f in frames) \
        + struct.pack('>h', len(frames)) + b''.join(struct.pack('>4h', 0, down * k, 0, 0) for k in range(len(frames)))


def write(path, data):
    path = os.path.join(OUT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


# ---- images ----
M = {  # menu PNG -> (menuImages slot, colours base / light / dark, shape, words)
    'menu/0.png': (0, [(30, 60, 120), (90, 140, 220), (10, 20, 40)], 'circle', True),
    'menu/0a.png': (0, [(20, 32, 64), (40, 64, 120), (0, 0, 0)], 'rect', False),
    'menu/1_0.png': (1, [(24, 48, 48), (60, 160, 160), (8, 16, 16)], 'circle', True),
    'menu/2.png': (2, [(40, 110, 220), (120, 180, 255), (20, 40, 90)], 'rect', True),
    'menu/3.png': (3, [(0, 128, 128), (80, 220, 120), (16, 40, 48)], 'rect', False),
    'menu/4.png': (4, [(230, 180, 30), (255, 235, 140), (60, 40, 0)], 'circle', True),
    'menu/5.png': (5, [(200, 200, 210), (255, 255, 255), (60, 60, 70)], 'up', False),
    'menu/z8.png': (10, [(150, 60, 200), (255, 255, 255), (0, 0, 0)], 'circle', False),
}
G = {  # game PNG -> (images slot, colours, shape, words)
    '0.png': (0, [(255, 220, 40), (255, 255, 200), (120, 80, 0)], 'circle', False),   # fighter shots
    '1.png': (1, [(40, 200, 80), (160, 255, 180), (0, 60, 20)], 'diamond', False),    # items
    '2.png': (2, [(255, 60, 200), (255, 180, 240), (90, 0, 70)], 'circle', False),    # enemy bullets
    '3.png': (3, [(220, 40, 40), (255, 255, 255), (40, 40, 48)], 'rect', True),       # HUD bars, digits
    '4.png': (4, [(255, 120, 0), (255, 220, 120), (100, 30, 0)], 'circle', False),    # explosions
    '5.png': (5, [(60, 120, 255), (150, 200, 255), (20, 30, 70)], 'rect', True),      # HUD buttons
}
STAGE = {  # stage PNG -> (slot, colours(stage), shape): a0-a5 enemies and bosses, b0-b4 ground
    'a0': (6, lambda s: [(200, 30, 30), (255, 120, 120), (90, 10, 10)], 'circle'),     # monsters
    'a1': (7, lambda s: [(230, 90, 30), (255, 170, 120), (100, 40, 10)], 'down'),      # troops
    'a2': (8, lambda s: [(150, 20, 40), (220, 90, 110), (60, 10, 20)], 'rect'),        # forts, cannons
    'a3': (9, lambda s: [(120, 60, 40), (190, 120, 90), (50, 25, 15)], 'down'),        # ships
    'a4': (10, lambda s: [(180, 0, 90), (240, 90, 160), (70, 0, 35)], 'down'),         # bosses
    'a5': (11, lambda s: [(255, 80, 80), (255, 170, 170), (110, 30, 30)], 'circle'),   # boss parts
    'b0': (12, lambda s: [hsv(s / 10, .5, .35), hsv(s / 10, .5, .42), hsv(s / 10, .5, .2)], 'rect'),
    'b1': (13, lambda s: [hsv(s / 10, .4, .28), hsv(s / 10, .4, .34), hsv(s / 10, .4, .16)], 'rect'),
    'b2': (14, lambda s: [hsv(s / 10, .3, .5), hsv(s / 10, .3, .6), hsv(s / 10, .3, .3)], 'rect'),
    'b3': (15, lambda s: [hsv(s / 10, .3, .5), hsv(s / 10, .3, .6), hsv(s / 10, .3, .3)], 'rect'),
    'b4': (16, lambda s: [hsv(s / 10, .3, .5), hsv(s / 10, .3, .6), hsv(s / 10, .3, .3)], 'rect'),
}
menu_png = {k: Png(v[1], v[2], v[3]) for k, v in M.items()}
game_png = {k: Png(v[1], v[2], v[3]) for k, v in G.items()}
text_pages = {lang: [Png(w=512, h=512) for _ in range(4)] for lang in LANGS}


def mslot(name):
    return M['menu/' + name + '.png'][0]


def mword(name, t):
    return text(mslot(name), menu_png['menu/' + name + '.png'].word(t))


def gword(name, t, dy=None):
    return text(G[name + '.png'][0], game_png[name + '.png'].word(t), dy=dy)


def lword(t, lang=0):
    """A word on a language's text pages (menuImages slots 6-9)."""
    for k, page in enumerate(text_pages[lang]):
        r = page.word(t[:18].strip(), 2)
        if r:
            return text(6 + k, r)
    raise SystemExit('text pages full')


DIGITS = '0123456789+-/:X%'


# ---- data by name ----
def word_of(name):
    return re.sub(r'^text_', '', name).replace('_', ' ').upper()


MENU_FULL = {'scene_about', 'scene_activity', 'scene_game_logo', 'scene_main_menu', 'scene_stage_select',
             'scene_equip', 'scene_recharge', 'scene_fighter_selection', 'scene_fighter_selection_bg',
             'options_background', 'help_background', 'scene_sound'}
MENU_SPRITES = {
    'publisher': lambda: [sprite(0, SHAPE, 128), mword('0', 'PUBLISHER')],
    'loading_cycle': lambda: [sprite(1, SHAPE, 32)],
    'finger': lambda: [sprite(10, SHAPE, 32)], 'guide_arrow': lambda: [sprite(10, SHAPE, 32)],
    'check': lambda: [sprite(3, LIGHT, 24)], 'one_pixel': lambda: [sprite(10, LIGHT, 1, dx=0, dy=0)],
    'white_point': lambda: [sprite(10, LIGHT, 4)], 'chargbar_full': lambda: [sprite(3, LIGHT, 128, 16)],
    'gold_gem_bar': lambda: [sprite(4, DARK, 160, 24)], 'icon_lf_ost': lambda: [sprite(4, SHAPE, 48)],
    'reward_bar': lambda: [sprite(3, BASE, 200, 40)], 'keys': lambda: [sprite(4, SHAPE, 24)],
    'lock': lambda: [sprite(10, DARK, 32), mword('2', 'LOCK')],
    'availiable_on_itunes': lambda: [sprite(2, BASE, 96, 32), mword('2', 'STORE')],
    'facebook': lambda: [sprite(2, BASE, 32), mword('2', 'FB')],
    'twitter': lambda: [sprite(2, BASE, 32), mword('2', 'TW')],
    'weibo': lambda: [sprite(2, BASE, 32), mword('2', 'WB')],
}
MENU_BUTTON_WORDS = {'back': 'BACK', 'play': 'PLAY', 'pause': 'PAUSE', 'icon_help': 'HELP', 'icon_mail': 'MAIL',
                     'icon_rank': 'RANK', 'info_icon': 'INFO', 'menu_item_setting': 'SET', 'icon_plus_coin': '+',
                     'icon_plus_gem': '+', 'back_to_login': 'LOGIN', 'revive_back_close': 'X', 'buy_diamond': 'BUY',
                     'buy_gold': 'BUY', 'buy_pack': 'BUY', 'volume_button': 'VOL', 'icade': 'ICADE', 'select': 'SELECT',
                     'stage_new': 'NEW', 'buy_full_game_bar': 'FULL GAME', 'login_bar': 'LOGIN', 'unlock': 'UNLOCK'}
LANG_UIF = {'fighter_names': ('FIGHTER', 8), 'text_level': ('LEVEL', 10), 'text_layout': ('LAYOUT', 3),
            'stages_bronze': ('BRONZE', 10), 'stages_silver': ('SILVER', 10), 'stages_gold': ('GOLD', 10),
            'text_level_reminder0': ('LEVEL UP', 1), 'text_level_reminder1': ('LEVEL MAX', 1)}
PARTS = re.compile(r'gun|cannon|wing|eye|child|shell|left|right')
RANGE_SIZE = [(r'^fighter$', 12), (r'^(shield|fighter_eat)$', 40), (r'bullet', 4), (r'^(1[2-7]\d)$', 16),
              (r'^(19\d|2\d\d)$', 12), (r'^boss', 48), (r'.', 16)]


def menu_ung(name):
    if name in MENU_SPRITES:
        rows = MENU_SPRITES[name]()
    elif name == 'scene_black':
        rows = [sprite(0, DARK, 320, 640)]
    elif name in MENU_FULL:
        rows = [sprite(0, BASE, 320, 640)]
    else:  # panels shown over another screen
        rows = [sprite(3, DARK, 288, 384)]
    return ung(rows + screen_refs(name))


def menu_uif(name, lang=None):
    if lang not in (None, 0):
        return uif([[lword('LANGUAGE %d' % lang, lang)]] * LANG_UIF[name][1])
    if lang is not None:
        base, n = LANG_UIF[name]
        return uif([[lword(base if n == 1 else '%s %d' % (base, k + 1))] for k in range(n)])
    if name.endswith('number'):
        return uif([[mword('4', d)] + (SMALL_REFS if k == 0 else []) for k, d in enumerate(DIGITS)])
    if name == 'text_languages':
        # drawn on the current language's pages: the same words come first on every language's
        # pages, so they lie at the same places; the other languages' texts are their own name
        return uif([[[lword('LANGUAGE %d' % k, lang) for lang in LANGS][0]] for k in LANGS])
    if name in ('loading', 'loadingCycle'):
        return uif([[sprite(1, SHAPE, 32) if name == 'loadingCycle' else sprite(1, LIGHT, 20 * (k + 1), 12),
                     mword('1_0', 'LOADING')] for k in range(8)])
    slot, size = {'fighter': (5, (64, 64)), 'fighter_selection': (5, (64, 64)), 'level': (4, (32, 32)),
                  'power_bar': (3, (160, 16)), 'revive_bar_a': (3, (160, 16)), 'revive_bar_b': (4, (160, 16)),
                  'equip_currency': (4, (24, 24)), 'equip_currency_gray': (5, (24, 24))}.get(name, (2, (96, 32)))
    cells = [LIGHT, LIGHT, DARK] if name in ('power_bar', 'revive_bar_a') else [BASE, LIGHT, DARK]
    frames = []
    for k in range(10):
        rows = [sprite(slot, SHAPE if size == (64, 64) else cells[k % 3], *size)]
        if name in MENU_BUTTON_WORDS:
            rows.append(mword('2', MENU_BUTTON_WORDS[name]))
        refs0 = SMALL_REFS
        if name == 'volume_button':  # row -1, the touch box of the sliders' knob, is the knob itself
            refs0 = [[-1, 0, 0, size[0], size[1], 0, -size[0] // 2, -size[1] // 2]] + SMALL_REFS[1:]
        frames.append(rows + (refs0 if k == 0 else []))
    return uif(frames)


def game_ung(name):
    rows = {'scene_game': [sprite(3, DARK, 320, 24, dy=-240)],
            'control_panel': [sprite(5, DARK, 320, 48, dy=192)],
            'lock': [sprite(0, LIGHT, 24)], 'shield_circle': [sprite(1, SHAPE, 64)],
            'add_bomb': [gword('5', '+BOMB')], 'add_s': [gword('5', '+S')]}.get(name, [sprite(3, DARK, 288, 384)])
    return ung(rows + screen_refs(name))


def game_uif(name, stage=None):
    n, refs0, down = 10, [], 0
    if stage is not None and not name.startswith('exp'):
        m = re.fullmatch(r'\d+', name)
        t = int(name) if m else 0
        if 128 <= t <= 261:
            down = 1  # monsters and troops hold their place in the view: the path brings them down
        if re.fullmatch(r'boss\d_in(_\d)?', name):
            down = 15  # a boss's opening brings it onto the screen before it can be hit
        elif re.fullmatch(r'boss[0235]_(attack|transform)\w*', name):
            down = -1  # these stages scroll on under the boss: its other animations hold it on screen
        if 128 <= t <= 176:
            f = lambda k: [sprite(6, SHAPE, 32)]
        elif 192 <= t <= 261:
            f = lambda k: [sprite(7, SHAPE, 24)]
        elif 320 <= t <= 360:
            f = lambda k: [sprite(8, BASE, 40)]
        elif 384 <= t <= 386:
            f = lambda k: [sprite(9, SHAPE, 128)]
            refs0 = refs(range(1, 27), 2, 32, 8, -32, -52)
        elif 640 <= t <= 659:
            f = lambda k: [sprite(14, LIGHT, 48)]
        elif name.startswith('cannon'):
            f = lambda k: [sprite(8, LIGHT, 24)]
        elif name == 'tank_ruin':
            f = lambda k: [sprite(8, DARK, 32)]
        elif PARTS.search(name):
            f = lambda k: [sprite(11, SHAPE, 48)]
        else:
            f = lambda k: [sprite(10, SHAPE, 128)]
    elif name.startswith('exp') or name.startswith('bomb') and name.endswith('expand'):
        big = 128 if ('boss' in name or 'big' in name or 'expand' in name) else 64
        fighter = re.match(r'bomb(\d)_', name)
        slot = 19 + 3 * int(fighter[1]) if fighter else 4
        f = lambda k: [sprite(slot, SHAPE, big * (k + 3) // 12)]
    elif re.match(r'fighter\d_', name):
        i = int(name[7])
        f = lambda k: [sprite(17 + 3 * i, SHAPE, 32)]  # launch and flight: the body in f<N>a.png
    elif name == 'bullet':
        n, f = 123, lambda k: [sprite(0, SHAPE, 8 + k % 4 * 2)]
    elif name.startswith('enemy_bullet'):
        f = lambda k: [sprite(2, SHAPE, 10 + int(name[12:]) % 3 * 2)]
    elif name == 'icon_number':
        return uif([[gword('3', d)] for d in DIGITS])
    elif name == 'bomb_button':
        f = lambda k: [sprite(5, [BASE, LIGHT][k % 2], 48), gword('5', 'BOMB')]
    elif name == 'warning':
        f = lambda k: [gword('5', 'WARNING')]
    elif re.match(r'(boss_blood|countbar|chargebar)', name):
        f = lambda k: [sprite(3, [BASE, LIGHT][k % 2], 160, 8)]
    elif re.match(r'(jewel|powerup|equip_item|bomb$|shield$)', name):
        size = 64 if name == 'shield' else 20
        f = lambda k: [sprite(1, SHAPE, size)]
        refs0 = SMALL_REFS
    elif re.match(r'(line|gradient|fire_laser$|plasma$|lock_laser)', name):
        f = lambda k: [sprite(0, LIGHT, 8, 32)]
    else:  # sparks, hits, glows and other shot effects
        f = lambda k: [sprite(0, SHAPE, 16)]
    return uif([f(k) + (refs0 if k == 0 else []) for k in range(n)], down)


def rang(name):
    r = next(size for pat, size in RANGE_SIZE if re.search(pat, name))
    pts = [(0, -r), (0, r), (-r, 0), (r, 0)] if name == 'missile' else [(-r, -r), (r, -r), (r, r), (-r, r)]
    return struct.pack('>h', len(pts)) + b''.join(struct.pack('>2h', *p) for p in pts)


def atk(path):
    """60 ticks of bullets (6 shorts each, -1 type for none): a boss fires an aimed fan (odd attack
    numbers) or a ring, a monster an aimed shot; more and faster bullets on the harder difficulties."""
    d = ['easy', 'normal', 'hard'].index(path.split('/')[0])
    name = os.path.splitext(os.path.basename(path))[0]
    shots = {}
    if not name.startswith('boss'):
        shots[30] = [(0, 0, 1000 + 10 * (2 * i - d), 200 + 50 * d, 0, 9) for i in range(d + 1)]
    elif int(re.search(r'atk(\d)', name)[1]) % 2:
        n = 5 + 2 * d
        for t in range(0, 60, 10):
            shots[t] = [(0, 0, 1000 + 12 * (i - n // 2), 250 + 50 * d, 0, 0) for i in range(n)]
    else:
        n = 16 + 8 * d
        for t in range(0, 60, 15):
            shots[t] = [(0, 40, 360 * i // n + t, 200 + 50 * d, 0, 0) for i in range(n)]
    width = max(len(s) for s in shots.values())
    rows = [shots.get(t, []) + [(0, 0, 0, 0, 0, -1)] * (width - len(shots.get(t, []))) for t in range(60)]
    return struct.pack('>hh', 6 * width, 60) + b''.join(struct.pack('>6h', *b) for r in rows for b in r)


JEWELS = [4096, 8192, 12288, 16384, 20480]  # LFUwanGame.ENEMY_TYPE_INDEX_JEWEL_0, _1, _2, _012, _BOMB


def dat(stage):
    """A few monsters and troops, all but the second carrying a jewel (in bits 12-14 of the type),
    coming down across the middle, where the fighter starts, then the stage's boss
    (id 3200 + 64 * stage) near the map's end."""
    recs = [(88, 982, 128, 0, 32), (120, 952, 129, 0, 32), (88, 922, 192, 0, 24), (110, 892, 193, 0, 24),
            (116, 862, 130, 0, 32)]
    recs = [(x, y, t | (JEWELS[(k + stage) % 5] if k != 1 else 0), p, h) for k, (x, y, t, p, h) in enumerate(recs)]
    recs.append((88, 200, 3200 + 64 * stage, 0, 128))
    return b''.join(struct.pack('>5h', *r) for r in recs) + b'\0'


def map_ung(slot, rows):
    """rows x 4 tiles of 128 px in a checker of the base and light cells (the map is 400 px wide)."""
    return ung([sprite(slot, [BASE, LIGHT][(r + c) % 2], 128, dx=c * 128, dy=r * 128)
                for r in range(rows) for c in range(4)])


def build(path):
    folder, file = os.path.split(path)
    name, ext = os.path.splitext(file)
    parts = folder.split('/') if folder else []
    if ext == '.ogg':
        return shutil.copyfile(os.path.join(ROOT, 'tools', 'silence.ogg'), os.path.join(OUT, path))
    if ext == '.png':
        if path in M or path in G:
            return
        if folder.startswith('menu/'):
            return  # language text pages: written at the end
        if folder.startswith('stage'):
            colours, shape = STAGE[name][1:]
            return Png(colours(int(folder[5:])), shape).save(path)
        if path == 'jalvatia_pay_16.png':
            page = Png(w=512, h=512)
            page.fill(0, 0, 512, 512, (90, 90, 100))
            return page.save(path)
        i = int(name[1])  # f<N>a/b/c.png: fighter body, jet, bomb
        c = hsv(i / 8, .8, 1)
        return Png([c, hsv(i / 8, .3, 1), hsv(i / 8, .8, .4)], {'a': 'up', 'b': 'circle', 'c': 'circle'}[name[2]]).save(path)
    if ext == '.ung':
        if name.startswith('map'):
            data = map_ung(13, 4) if name.endswith('repeated') else map_ung(12, 12)
        elif parts[:1] == ['menu'] and len(parts) == 2:
            lang = int(parts[1])
            data = ung([lword('LANGUAGE %d' % lang, lang) if lang else lword(word_of(name))] + SCREEN_REFS[:10])
        else:
            data = menu_ung(name) if parts[:1] == ['menu'] else game_ung(name)
    elif ext == '.uif':
        if parts[:1] == ['menu']:
            data = menu_uif(name, int(parts[1]) if len(parts) == 2 else None)
        else:
            data = game_uif(name, folder if folder.startswith('stage') else None)
    elif ext == '.rang':
        data = rang(name)
    elif ext == '.atk':
        data = atk(path)
    elif ext == '.dat':
        data = dat(int(name[-1]) if name[-1].isdigit() else 0)
    else:
        raise SystemExit('no rule for ' + path)
    write(path, data)


def main():
    if os.path.isdir(OUT):
        shutil.rmtree(OUT)
    os.makedirs(OUT)
    all_paths = paths()
    for p in all_paths:
        os.makedirs(os.path.dirname(os.path.join(OUT, p)), exist_ok=True)
        build(p)
    for k, v in menu_png.items():
        v.save(k)
    for k, v in game_png.items():
        v.save(k)
    for lang in LANGS:
        for k, page in enumerate(text_pages[lang]):
            page.save('menu/%d/text%s.png' % (lang, k + 1 if k else ''))
    print(len(all_paths), 'assets')


if __name__ == '__main__':
    main()
