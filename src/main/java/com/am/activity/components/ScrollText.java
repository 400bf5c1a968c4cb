package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Компонент, реализующий многострочный текст, поддерживающий прокрутку. Класс
 * позволяет выводить на экран многострочный текст любой длины, если высота
 * компонента меньше высоты текста, текст можно прокручивать, используя
 * указатель.
 * 
 */
public final class ScrollText implements ButtonInterface {
	// Разделители, по которым происходит принудительный разрыв
	// строк: перевод строки (\n)
	private static final char[] DEFAULT_FORCE_SEPARATORS = { '\n' };
	// Разделители, по которым происходит разбивка текста на слова:
	// пробел (" "), символ табуляции (\t) и возврат каретки (\r),
	// затем знаки препинания
	private static final char[][] DEFAULT_SEPARATORS = { { ' ', '\t', '\r' },
			{ '.', ';', ',', ':', '?', '@' } };
	private char[] forceSeparators = DEFAULT_FORCE_SEPARATORS;
	private char[][] separators = DEFAULT_SEPARATORS;

	// Исходный текст
	private String sourceText;
	// Полученные в результате разбора исходного текста строки
	private String[] lines;
	// Шрифт для отображения текста
	private Font font;
	// Размеры компонента
	private int width, height;
	// Координаты компонента
	private int x, y;
	// Высота текста
	private int textHeight;

	// Текущее смещение текста относительно верхней грани компонента
	private int scrollPosition = 0;
	// Максимальная позиция прокрутки, до которой можно прокручивать текст
	// (до низа)
	private int maxScrollPosition;
	// Скорость прокрутки (множитель, на который умножается расстояние в
	// пикселях
	// между двумя последовательными вызовами pointerDragged())
	private double scrollSpeed = 0.2;

	// Цвет текста
	private int textColor = 0x000000;
	// Цвет полосы прокрутки
	private int scrollColor = 0x000000;
	// Ширина полосы прокрутки
	private int scrollWidth = 3;

	// Прокручивается ли сейчас текст
	private boolean scrolling;
	// Координата Y, на которой сохраняется нажатие
	private int capturedY;

	/**
	 * Создаёт новый текстовый компонент
	 * 
	 * @param font
	 *            шрифт компонента
	 * @param x
	 *            координаты компонента
	 * @param y
	 * @param width
	 *            размеры компонента
	 * @param height
	 */
	public ScrollText(Font font, int x, int y, int width, int height, String text) {
		this.font = font;
		this.x = x;
		this.y = y;
		sourceText = text;
		// setSize parses the text right away. A null text here makes parseString throw, and width
		// must be at least scrollWidth (3 by default) or maxWidth becomes negative and parseString
		// throws.
		setSize(width, height);
	}

	/**
	 * Создаёт новый текстовый компонент
	 * 
	 * @param font
	 *            шрифт компонента
	 * @param x
	 *            координаты компонента
	 * @param y
	 * @param width
	 *            ширина компонента
	 * @param height
	 *            высота компонента
	 */
	public ScrollText(Font font, int x, int y, int width, int height) {
		this(font, x, y, width, height, "");
	}

	/**
	 * Создаёт новый текстовый компонент
	 * 
	 * @param font
	 *            шрифт компонента
	 * @param width
	 *            ширина компонента
	 * @param height
	 *            высота компонента
	 * @param text
	 *            текст
	 */
	public ScrollText(Font font, int width, int height, String text) {
		this(font, 0, 0, width, height, text);
	}

	/**
	 * Создаёт новый текстовый компонент
	 * 
	 * @param font
	 *            шрифт компонента
	 * @param width
	 *            ширина компонента
	 * @param height
	 *            высота компонента
	 */
	public ScrollText(Font font, int width, int height) {
		this(font, 0, 0, width, height, "");
	}

	/** Обновляет текст */
	private void updateText() {
		// Перемещает исходный текст в массив строк
		lines = parseString(sourceText, width - scrollWidth, font,
				forceSeparators, separators);

		// Обновлеят высоту текста, максимальное смещение прокрутки и текущую
		// прокрутку (чтобы текст не выходил за границы)
		textHeight = lines.length * font.getHeight();
		// The text height has no extra line spacing. For example, 10 lines at font height 16 give
		// 160, and with height 100 the maximum scroll is 60.
		maxScrollPosition = Math.max(textHeight - height, 0);
		// Keeps the current offset in range when the new text is shorter or the area is taller.
		scrollPosition = Math.min(scrollPosition, maxScrollPosition);
	}

	/**
	 * Устанавливает исходный текст
	 * 
	 * @param text
	 *            исходный текст (если null - пустой текст)
	 */
	public void setText(String text) {
		// Null becomes "", which parses to zero lines.
		sourceText = text == null ? "" : text;
		updateText();
	}

	/**
	 * Устанавливает наш шрифт
	 * 
	 * @param font
	 *            шрифт
	 */
	public void setFont(Font font) {
		this.font = font;
		updateText();
	}

	/**
	 * Устанавливает координаты компонента
	 * 
	 * @param x
	 *            координаты компонента
	 * @param y
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Устанавливает размеры компонента
	 * 
	 * @param width
	 *            компонента
	 * @param height
	 */
	public void setSize(int width, int height) {
		if (width < 0) {
			throw new IllegalArgumentException(
					"Width can't be negative");
		}
		if (height < 0) {
			throw new IllegalArgumentException(
					"Height can't be negative");
		}

		this.width = width;
		this.height = height;
		updateText();
	}

	/**
	 * Устанавливает скорость прокрутки. Скорость прокрутки - это коэффициент,
	 * на который умножается расстояние в пикселях между двумя последовательными
	 * вызовами pointerDragged(). По умолчанию этот коэффициент равен 0.2.
	 * 
	 * @param scrollSpeed
	 *            скорость прокрутки
	 */
	public void setScrollSpeed(double scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}

	/**
	 * Устанавливает цвет текста
	 * 
	 * @param textColor
	 *            цвет текста в формате 00RRGGBB, где RR - красный, GG - зелёный
	 *            и BB - синий
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Устанавливает цвет полосы прокрутки
	 * 
	 * @param scrollColor
	 *            цвет полосы прокрутки в формате 00RRGGBB, где RR - красный, GG
	 *            - зелёный и BB - синий
	 */
	public void setScrollColor(int scrollColor) {
		this.scrollColor = scrollColor;
	}

	/**
	 * Устанавливает ширину полосы прокрутки
	 * 
	 * @param scrollWidth
	 *            ширина полосы прокрутки
	 */
	public void setScrollWidth(int scrollWidth) {
		if (scrollWidth < 0) {
			throw new IllegalArgumentException(
					"Scrollbar width can't be negative");
		}
		// The lines are not rewrapped here. The new width takes effect at the next setText,
		// setFont, setSize or setSeparators call.
		this.scrollWidth = scrollWidth;
	}

	/**
	 * Устанавливает обычные разделители слов
	 * 
	 * @param separators
	 *            простые разделители
	 */
	public void setSeparators(char[][] separators) {
		this.separators = separators;
		updateText();
	}

	/**
	 * Получает исходный текст компонента
	 * 
	 * @return исходный текст компонента
	 */
	public String getText() {
		return sourceText;
	}

	/**
	 * Получает шрифт компонента
	 * 
	 * @return шрифт компонента
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Возвращает ширину компонента
	 * 
	 * @return ширина компонента
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * Возвращает высоту компонента
	 * 
	 * @return высоту компонента
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Возвращает X-координату компонента
	 * 
	 * @return X-координата компонента в пикселях
	 */
	public int getX() {
		return x;
	}

	/**
	 * Возвращает Y-координату компонента
	 * 
	 * @return Y-координата компонента в пикселях
	 */
	public int getY() {
		return y;
	}

	/**
	 * Возвращает скорость прокрутки компонента
	 * 
	 * @return скорость прокрутки
	 * @see setScrollSpeed()
	 */
	public double getScrollSpeed() {
		return scrollSpeed;
	}

	/**
	 * Возвращает цвет текста
	 * 
	 * @return цвет текста в формате 00RRGGBB, где RR - красный, GG - зелёный и
	 *         BB - синий
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Возвращает цвет полосы прокрутки
	 * 
	 * @return цвет полосы прокрутки в формате 00RRGGBB, где RR - красный, GG -
	 *         зелёный и BB - синий
	 */
	public int getScrollColor() {
		return scrollColor;
	}

	/**
	 * Возвращает ширину полосы прокрутки
	 * 
	 * @return ширина полосы прокрутки
	 */
	public int getScrollWidth() {
		return scrollWidth;
	}

	// Реализация интерфейса ButtonInterface
	public boolean pointerPressed(int x, int y) {
		if (containsPoint(x, y)) {
			scrolling = true;
			capturedY = y;
			return true;
		} else {
			scrolling = false;
			return false;
		}
	}

	public boolean pointerDragged(int x, int y) {
		if (scrolling && containsPoint(x, y)) {
			// Вычисляем новую позицию прокрутки
			int pos = scrollPosition - (int) (scrollSpeed * (y - capturedY));
			// Ограничиваем позицию допустимыми пределами
			scrollPosition = Math.min(maxScrollPosition, Math.max(0, pos));
			capturedY = y;
			return true;
		} else {
			// Если вышли за границы компонента - перетаскивание закончено
			scrolling = false;
			return false;
		}
	}

	public boolean pointerReleased(int x, int y) {
		// Возвращаем, шло ли перетаскивание
		boolean result = scrolling;
		// Перетаскивание закончено
		scrolling = false;
		return result;
	}

	// Содержит ли компонент данную точку
	private boolean containsPoint(int x, int y) {
		int rx = x - this.x;
		int ry = y - this.y;
		// The edges are inclusive, so a point at x + width still counts.
		return rx >= 0 && ry >= 0 && rx <= width && ry <= height;
	}

	public void paint(Graphics g) {
		// Сохраняем состояние изображения
		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();
		int oldColor = g.getColor();
		Font oldFont = g.getFont();

		// Меняем состояние изображения
		// Ограничиваем то, что мы рисуем, пределами компонента и
		// устанавливаем свой шрифт
		g.clipRect(x, y, width, height);
		g.setFont(font);
		// Цвет текста
		g.setColor(textColor);
		// Счётчик - начиная с которой строки рисуем
		int startLine = scrollPosition / font.getHeight();
		// Счётчик - до которой строки рисуем
		int endLine = 1 + (scrollPosition + height) / font.getHeight();
		// Последний индекс строки - максимум
		// для верхней границы
		endLine = Math.min(endLine, lines.length - 1);
		// Координата текста по Y на экране
		int lineY = y + startLine * font.getHeight() - scrollPosition;
		// Заполняем
		for (int i = startLine; i <= endLine; ++i) {
			g.drawString(lines[i], x, lineY,
					Graphics.TOP | Graphics.LEFT);
			lineY += font.getHeight();
		}

		// This condition means textHeight is greater than height, which is at least 0, so the
		// divisions below never divide by zero.
		if (maxScrollPosition > 0) {
			// Если текст выходит за пределы компонента, то есть
			// прокрутка есть, рисуем полосу прокрутки
			g.setColor(scrollColor);

			// Первое - x-координата, вычисляется так, как будто
			// в х - правый верх
			final int scrollX = x + width - scrollWidth;

			// y-координат, вычисляется прямо
			final int scrollY = y + (scrollPosition * height) / textHeight;

			// Высота отображения прокрутки
			final int scrollHeight = (height * height) / textHeight;

			// Рисуем прямоугольник
			g.fillRect(scrollX, scrollY, scrollWidth, scrollHeight);
		}

		// Восстанавливаем старое состояние изображения
		g.setColor(oldColor);
		g.setFont(oldFont);
		// Restores the caller's colour, font and clip.
		g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
	}

	/**
	 * Разбирает исходную строку на массив строк в соответствии с максимальной
	 * длиной
	 */
	private static String[] parseString(String sourceText, int maxWidth,
			Font font, char[] forceSeparators, char[][] separators) {
		// Null text or font, or a negative width, is rejected. Null separator arrays are treated
		// as empty.
		if (sourceText == null) {
			throw new IllegalArgumentException("Source string can't be null");
		}
		if (maxWidth < 0) {
			throw new IllegalArgumentException("Width must be greater than 0");
		}
		if (font == null) {
			throw new IllegalArgumentException("Font can't be null");
		}

		if (forceSeparators == null) {
			forceSeparators = new char[0];
		}
		if (separators == null) {
			separators = new char[0][0];
		}

		Vector accumulator = new Vector();
		// Пока все символы не перешли в разбитые строки
		while (sourceText.length() > 0) {
			// Позиция последнего найденного сепаратора (-1 - не найден)
			int result = -1;
			// Устанавилваем максимальное значение уровня предыдущего
			// сепаратора, чтобы либой сепаратор мог перезаписать его
			int previousSeparatorLevel = separators.length - 1;
			int position = 0;
			int width = 0;
			// Двигаемся по строке посимвольно, пока не закончим
			while (position < sourceText.length()) {
				char c = sourceText.charAt(position);
				// Мы увеличиваем ширину на ширину символа
				width += font.charWidth(c);
				// Если эта ширина больше максимальной
				if (width > maxWidth) {
					// Если result показывает на сепаратор
					if (result >= 0) {
						// то мы берем подстроку до сепаратора+1
						position = result + 1;
					} else {
						// Если это первый символ, то его и берем
						if (position == 0) {
							// A single character wider than maxWidth still becomes its own line,
							// so the outer loop always consumes at least one character.
							position = 1;
						}
					}
					break;
				}
				// Если нашли рразделитель принудиельных строк, то
				// мы взяли эту строку и больше нам нечего делать
				if (containsChar(forceSeparators, c)) {
					// The forced separator is kept at the end of its line. For example, "a\n\nb"
					// gives "a\n", "\n" and "b".
					position++;
					break;
				}

				// Проверяем обычные сепараторы не ниже уже найденного уровня
				for (int i = 0; i <= previousSeparatorLevel; ++i) {
					// Если символ находится среди этих сепараторов
					if (containsChar(separators[i], c)) {
						// Запоминаем позицию сепаратора
						result = position;
						// Запоминаем уровень сепаратора
						previousSeparatorLevel = i;
						break;
					}
				}
				// Двигаемся дальше по строке
				position++;
			}
			// Нарезаем строку от начала до текущей позиции
			// и забрасываем ее в накопитель
			accumulator.addElement(sourceText.substring(0, position));
			// Начианем искать с последоей позиции
			// Разбиваем строку
			sourceText = sourceText.substring(position);
		}
		// Копируем накопленные строки в массив
		String[] result = new String[accumulator.size()];
		accumulator.copyInto(result);
		return result;
	}

	private static boolean containsChar(char[] toSearch, char sepearator) {
		for (int i = 0; i < toSearch.length; i++) {
			if (toSearch[i] == sepearator) {
				return true;
			}
		}
		return false;
	}
}
